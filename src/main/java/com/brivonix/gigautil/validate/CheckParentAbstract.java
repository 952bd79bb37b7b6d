package com.brivonix.gigautil.validate;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A tree of nodes keyed by Integer id; each node keeps its children in its own hash.
 */
public abstract class CheckParentAbstract {
	
	private HashMap<Integer, CheckParentAbstract> hash;
	
	/**
	 * Verificar como achar pai
	 * 
	 * @param obj
	 * @return
	 */
	public abstract Integer getSuperParent( Object obj);
	
	/**
	 * Verificar como retornar uma instancia desse pai:
	 * <p>
	 * "			return (OBJCLASSTODO)obj;" :"<br>
	 * <p>
	 * "			return obj;" 
	 * 
	 * @param obj
	 * @return
	 */
	public abstract Object getSuperObj( Object obj);
	private Integer parent = null;	
	
	public CheckParentAbstract(){		
		hash= new HashMap<Integer, CheckParentAbstract>();			
	}
		
	public CheckParentAbstract(Object obj){		
		hash= new HashMap<Integer, CheckParentAbstract>();		
		// getSuperParent runs before any subclass constructor body, so it must not rely on
		// subclass fields.
		this.parent=getSuperParent(obj);		
	}
	
	
	/**
	 * Roots stay at this level; other nodes go under their parent wherever its key is found. A
	 * node whose parent is not put yet waits at this level and moves under the parent when it is
	 * put, so every node is placed once whatever the order.
	 */
	public void put(Integer key, CheckParentAbstract obj){				
		
		Iterator<Integer> waiting = hash.keySet().iterator();
		while (waiting.hasNext()) {
			Integer k = waiting.next();
			if(key.equals(hash.get(k).getParent())){
				obj.getHash().put(k, hash.get(k));
				waiting.remove();
			}
		}
		if(obj.getParent()==null || !place(key, obj)){
			hash.put(key, obj);
		}
	}
	
	/** Puts the node under its parent wherever its key is found; false when it is nowhere. */
	private boolean place(Integer key, CheckParentAbstract obj){
		CheckParentAbstract vo = hash.get(obj.getParent());
		if(vo!=null){
			vo.getHash().put(key, obj);
			return true;
		}
		Iterator<Integer> iterator = hash.keySet().iterator();
		while (iterator.hasNext()) {
			if(hash.get(iterator.next()).place(key, obj)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * check if have intersection in hash
	 * 
	 * @param childN
	 * @param dadN
	 * @return
	 */
	public boolean intersection(Number childN, Number dadN){
		Integer child = (childN!=null?childN.intValue():null);
		Integer dad = (dadN!=null?dadN.intValue():null);												
		boolean ret = false;
		// True when dad is a key anywhere, skipping subtrees keyed by child; a dad under child, or
		// absent, gives false.
		if(!hash.containsKey(dad)){			
			Iterator<Integer> iterator = hash.keySet().iterator();
			while (iterator.hasNext()) {
				Integer k = iterator.next();
				if(k.intValue()!=child.intValue() && !ret){
					CheckParentAbstract aux  = hash.get(k);
					ret = aux.intersection(child,dad);		
				}
			}
			return ret;
		}else{
			ret = true;
		}								
		return ret;
	}
	
	
	public Integer getParent() {
		return parent;
	}


	public HashMap<Integer, CheckParentAbstract> getHash() {
		return hash;
	}
}
