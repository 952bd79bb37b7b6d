/*
 * Builds a sample group tree where each node's constructor argument is its parent's id, then
 * prints intersection results; getSuperParent unboxes that argument, so nodes made with no
 * argument become top-level roots.
 */
package com.brivonix.gigautil.validate;

public class CheckParentGroup extends CheckParentAbstract{

	@Override
	public Integer getSuperParent(Object obj) {
		return obj!=null?(Integer) obj:null;
	}
	
	@Override
	public Object getSuperObj(Object obj) {
		return (CheckParentGroup)obj;
	}

	public CheckParentGroup() {
		super();
		
	}

	public CheckParentGroup(Object obj) {
		super(obj);
		
	}

	public static void main(String[] args) {
		
		//exemplo
			CheckParentGroup t = new CheckParentGroup();
			
		    // Parents are put before their children here; put takes them in any order.
		    t.put(1, new CheckParentGroup());	    
		    t.put(11, new CheckParentGroup(1));
		    t.put(12, new CheckParentGroup(1));
		    t.put(13, new CheckParentGroup(1));
		    t.put(14, new CheckParentGroup(1));
		    t.put(15, new CheckParentGroup(1));
		    
		    t.put(151, new CheckParentGroup(15));
		    t.put(152, new CheckParentGroup(15));
		    t.put(153, new CheckParentGroup(15));
		    
		    
		    t.put(2, new CheckParentGroup());
		    t.put(21, new CheckParentGroup(2));
		    t.put(22, new CheckParentGroup(2));
		    t.put(221, new CheckParentGroup(22));
		    t.put(222, new CheckParentGroup(22));
		    
		    t.put(3, new CheckParentGroup());
		    t.put(31, new CheckParentGroup(3));
		    
		    t.put(5, new CheckParentGroup());
		    t.put(6, new CheckParentGroup(5));
		    t.put(7, new CheckParentGroup(6));
		    t.put(8, new CheckParentGroup(7));
		    

		    // The search skips only the child's subtree, so 221 is still found under 2 and 22;
		    // this line and the next two print true.
		    System.out.println(t.intersection(152,221));
		    System.out.println(t.intersection(152,22));
		    System.out.println(t.intersection(152,2));
		    
		    System.out.println("---------- ");
		    
		    // 2 is the child here, so 221 inside it is never reached and this prints false, while
		    // the swapped call prints true because 2 sits at the top level.
		    System.out.println(t.intersection(2,221));
		    System.out.println(t.intersection(221,2));
		    System.out.println(t.intersection(3,2));
		    System.out.println(t.intersection(31,2));
		    System.out.println(t.intersection(31,22));
		  
		    System.out.println(t.intersection(1,2));
		    System.out.println(t.intersection(1,21));
		    System.out.println(t.intersection(1,12));
		    // Prints false, like the line above, since 12 and 152 lie only under the skipped node
		    // 1.
		    System.out.println(t.intersection(1,152));
		    
		    
		    System.out.println("---------- ");
		    
		    // 7 and 8 sit under the skipped node 6, so these two print false; (8,6) finds 6 under
		    // 5 and prints true.
		    System.out.println(t.intersection(6,7));
		    System.out.println(t.intersection(6,8));
		    System.out.println(t.intersection(8,6));
		    
		}

}
