/*
 * Writes a set of typed sample settings to one file and then reads them back, printing each call
 * and its outcome to standard output. testIt runs testSets before testGets, and the order matters:
 * testGets opens the same file name and expects the groups, keys and list separators that testSets
 * stored. The two tests share only that file name and a boolean status. Each returns the status
 * unchanged unless it catches an exception, in which case it prints the stack trace and returns
 * false.
 */
package br.com.renvivia.ggatlib.ggsettings.demo;

import br.com.renvivia.ggatlib.ggsettings.ExtendedSettings;

import java.awt.Point;
import java.awt.Rectangle;

public class Demo 
{
    /**
     * Relative file name used by both tests; it is the only link between what testSets writes and
     * what testGets reads.
     */
    private static final String THE_SETTINGS_FILE = "ggat-settings-test.settings";
    
    /**
     * Returns true only when neither test threw. The result of testSets is passed into testGets,
     * which hands it back unless it fails itself, and &= then ANDs the two, so a failure in either
     * step gives false.
     */
    public static boolean testIt()
    {
        boolean status = true;
        
        status = testSets(status);
        status &= testGets(status);
        
        return status;
    }
    
    /**
     * Opens the file without the extra arguments used when writing, and reads each key back inside
     * the same group it was written under. Every get passes a default value, and the default's
     * type (0, 0L, 0D, a Rectangle, a String array and so on) decides which overload runs and
     * therefore what type comes back.
     */
    protected static boolean testGets(boolean status)
    {
        try
        {
            System.out.println( "\n------------------ TEST GET SETTINGS ------------------ \n" );
            
            ExtendedSettings ini = new ExtendedSettings(THE_SETTINGS_FILE );
            
            // %d needs an integral value. If get returned anything else here, String.format would
            // throw IllegalFormatConversionException, the catch below would take it, and the test
            // would report false.
            System.out.println( String.format("[ GET ] \t%22s %d", "General Port:", ini.get( "general.port", 0 ) ) );
            System.out.println( String.format("[ GET ] \t%22s %s", "General Host Name:", ini.get( "general.host.name", "<empty>" ) ) );

            ini.beginGroup( "Strings" );
            System.out.println( String.format("[ GET ] \t%22s %s", "My String 1:", ini.get( "my.string.1", "<empty>" ) ) );
            System.out.println( String.format("[ GET ] \t%22s %s", "My String 2:", ini.get( "my.string.2", "<empty>" ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Booleans" );
            System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean 1:", ini.get( "my.boolean.1", false ) ) );
            System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean 2:", ini.get( "my.boolean.2", false ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Integers" );
            System.out.println( String.format("[ GET ] \t%22s %d", "My Integer 1:", ini.get( "my.integer.1", 0 ) ) );
            System.out.println( String.format("[ GET ] \t%22s %d", "My Integer 2:", ini.get( "my.integer.2", 0 ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Longs" );
            // 0L rather than 0 selects the long form; the values stored under these keys are
            // beyond the int range.
            System.out.println( String.format("[ GET ] \t%22s %d", "My Long 1:", ini.get( "my.long.1", 0L ) ) );
            System.out.println( String.format("[ GET ] \t%22s %d", "My Long 2:", ini.get( "my.long.2", 0L ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Doubles" );
            // %f prints six decimals, so a value of 0.0123456 shows as 0.012346 and 1.567 shows as
            // 1.567000.
            System.out.println( String.format("[ GET ] \t%22s %f", "My Double 1:", ini.get( "my.double.1", 0D ) ) );
            System.out.println( String.format("[ GET ] \t%22s %f", "My Double 2:", ini.get( "my.double.2", 0D ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Objects" );
            // The no-argument Rectangle and Point are all-zero fallbacks. A Rectangle equal to the
            // one stored prints as java.awt.Rectangle[x=0,y=0,width=250,height=150], and the Point
            // as java.awt.Point[x=25,y=15].
            System.out.println( String.format("[ GET ] \t%22s %s", "My Object 1:", ini.get( "my.object.1", new java.awt.Rectangle() ) ) );
            System.out.println( String.format("[ GET ] \t%22s %s", "My Object 2:", ini.get( "my.object.2", new java.awt.Point() ) ) );
            ini.endGroup();
            
            // the extra arguments fill the ${1}, ${2}, ... placeholders of the stored value
            ini.beginGroup( "Variants" );
            System.out.println( String.format("[ GET ] \t%22s %s", "My Variant 1:", ini.getVariant( "my.variant.1", "Mr", "Alex" ) ) );
            // The three arguments 2, 3 and 5 line up with the three placeholders in the text
            // stored under this key by testSets.
            System.out.println( String.format("[ GET ] \t%22s %s", "My Variant 2:", ini.getVariant( "my.variant.2", 2, 3, 5 ) ) );
            ini.endGroup();
            
            ini.beginGroup( "Json" );
            // A fresh MyJson with all fields null is the fallback; printing either result goes
            // through MyJson.toString.
            System.out.println( String.format("[ GET ] \t%22s %s", "My Json object.1:", ini.getJson( "my.json.1", new MyJson() ) ) );
            System.out.println( String.format("[ GET ] \t%22s %s", "My Json object.2:", ini.getJson( "my.json.2", new MyJson() ) ) );
            ini.endGroup();
            
            
            ini.beginGroup( "Lists" );
            {
                // Each list is read with the separator it was written with: ",", "|", "/", ":" and
                // "!". The fallback arrays have four elements because the lines below index up to
                // [3]. A shorter returned array would raise ArrayIndexOutOfBoundsException and end
                // the test as failed.
                String[] sArray = ini.get( "list.strings", ",", new String[] { "-", "-", "-", "-"} );
                
                System.out.println( String.format("[ GET ] \t%22s %s", "My String Element(0):", sArray[0] ) );
                System.out.println( String.format("[ GET ] \t%22s %s", "My String Element(1):", sArray[1] ) );
                System.out.println( String.format("[ GET ] \t%22s %s", "My String Element(2):", sArray[2] ) );
                System.out.println( String.format("[ GET ] \t%22s %s", "My String Element(3):", sArray[3] ) );
            }
            
            {
                Boolean[] bArray = ini.get( "list.booleans", "|", new Boolean[] { false, false, false, false} );
                
                System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean Element(0):", bArray[0] ) );
                System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean Element(1):", bArray[1] ) );
                System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean Element(2):", bArray[2] ) );
                System.out.println( String.format("[ GET ] \t%22s %b", "My Boolean Element(3):", bArray[3] ) );
            }
            
            {
                Integer[] iArray = ini.get( "list.integers", "/", new Integer[] { 0, 0, 0, 0} );
                
                System.out.println( String.format("[ GET ] \t%22s %d", "My Integer Element(0):", iArray[0] ) );
                System.out.println( String.format("[ GET ] \t%22s %d", "My Integer Element(1):", iArray[1] ) );
                System.out.println( String.format("[ GET ] \t%22s %d", "My Integer Element(2):", iArray[2] ) );
                System.out.println( String.format("[ GET ] \t%22s %d", "My Integer Element(3):", iArray[3] ) );
            }
            
            {
                // Only two longs were stored, so only indexes 0 and 1 are printed, even though the
                // fallback has four.
                Long[] lArray = ini.get( "list.longs", ":", new Long[] { 0L, 0L, 0L, 0L} );
                
                System.out.println( String.format("[ GET ] \t%22s %d", "My Long Element(0):", lArray[0] ) );
                System.out.println( String.format("[ GET ] \t%22s %d", "My Long Element(1):", lArray[1] ) );
            }
            
            {
                Double[] dArray = ini.get( "list.doubles", "!", new Double[] { 0.0, 0.0, 0.0, 0.0} );
                
                // %.2f rounds to two places, so a stored 0.1 shows as 0.10.
                System.out.println( String.format("[ GET ] \t%22s %.2f", "My Double Element(0):", dArray[0] ) );
                System.out.println( String.format("[ GET ] \t%22s %.2f", "My Double Element(1):", dArray[1] ) );
                System.out.println( String.format("[ GET ] \t%22s %.2f", "My Double Element(2):", dArray[2] ) );
                System.out.println( String.format("[ GET ] \t%22s %.2f", "My Double Element(3):", dArray[3] ) ); 
            }
            // One endGroup closes Lists only after all five list blocks, so every list key is read
            // inside that group.
            ini.endGroup();
        }
        catch( Exception ex ) 
        {
            ex.printStackTrace();
            status = false;
        }
        
        return status;
    }
    
    /**
     * Builds the settings in a fixed order. Comments, blank lines and keys are added in the
     * sequence they should appear, and each key set between beginGroup and the matching endGroup
     * belongs to that group. The result of each set call is printed next to its key.
     */
    protected static boolean testSets( boolean status )
    {
        try
        {
            System.out.println( "------------------ TEST SET SETTINGS ------------------ \n" );
            
            boolean createNew = true;
            boolean addOnFailSet = true;
            boolean autoSave = false;
            
            // Besides the file name, the constructor takes an encoding and three positional
            // booleans. They are passed as named locals so each one can be told apart at the call.
            ExtendedSettings ini = new ExtendedSettings( THE_SETTINGS_FILE, "utf-8", createNew, addOnFailSet, autoSave );

            ini.addComment( "Start Line comments" );
            ini.addBlankLine();
            // %b prints true or false for a Boolean result, and prints true for any other non-null
            // value.
            System.out.println( String.format( "[ SET ] \t%17s: %b", "general.port", ini.set( "general.port", Integer.valueOf( 123 ) ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "general.host.name", ini.set( "general.host.name", "localhost") ) );
            ini.setInlineComment("general.host.name", "This is an inline comment" );
            ini.addBlankLine();

            ini.addComment( "Another comment is here" );
            ini.addBlankLine();
            ini.beginGroup( "Strings" );
            // In Java source \\t is a backslash followed by the letter t, not a tab, so this value
            // holds two literal backslash-t pairs. The next key's \\\\t holds two backslashes
            // followed by t.
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.string.1", ini.set("my.string.1", "Alex \\tSample \\tSenior") ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.string.2", ini.set("my.string.2", "Bruno \\\\tExample") ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Booleans" );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.boolean.1", ini.set("my.boolean.1", Boolean.valueOf( true )) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.boolean.2", ini.set("my.boolean.2", Boolean.valueOf( false )) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Integers" );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.integer.1", ini.set("my.integer.1", Integer.valueOf( 15 )) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.integer.2", ini.set("my.integer.2", Integer.valueOf( 20 )) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Longs" );
            // Both values exceed the int maximum of 2147483647, so they need the long type.
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.long.1", ini.set( "my.long.1",  Long.valueOf( 123456789987654321L ) ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.long.2", ini.set( "my.long.2",  Long.valueOf( 987654321123456789L ) ) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Doubles" );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.double.1", ini.set( "my.double.1",  Double.valueOf( 0.0123456 ) ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.double.2", ini.set( "my.double.2",  Double.valueOf( 1.567 ) ) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Objects" );
            // Rectangle(250, 150) is width 250 and height 150 at x=0, y=0; the Point is x=25,
            // y=15.
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.object.1", ini.set( "my.object.1",  new java.awt.Rectangle( 250, 150 )  ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.object.2", ini.set( "my.object.2",  new java.awt.Point( 25, 15 )  ) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Variants" );
            // The number of placeholders must match the arguments testGets passes: two here for Mr
            // and Alex, and three in the next value for 2, 3 and 5.
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.variant.1", ini.set( "my.variant.1", "Hello ${1} ${2} to the variant value !" ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.variant.2", ini.set( "my.variant.2", "The sum of ${1} + ${2} is equals to ${3} !" ) ) );
            ini.addBlankLine();
            ini.endGroup();
        
            ini.beginGroup( "Json" );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.json.1", ini.setJson( "my.json.1", new MyJson( "Alex", 36, "Rua A" ) ) ) );
            System.out.println( String.format( "[ SET ] \t%17s: %b", "my.json.2", ini.setJson( "my.json.2", new MyJson( "Bruno", 30, "Rua B" ) ) ) );
            ini.addBlankLine();
            ini.endGroup();
            
            ini.beginGroup( "Lists" );
            {
                String[] sArray = new String[] { "one", "two", "three", "four" };
                // The set result is printed with %s here rather than %b, so it shows in its string
                // form whatever its type. Each list uses a different separator, and testGets must
                // split it with the same one.
                System.out.println( String.format( "[ SET ] \t%17s: %s", "list.strings", ini.set( "list.strings", ",", sArray ) ) );
            }
            
            {
                Boolean[] bArray = new Boolean[] { true, false, false, true };
                System.out.println( String.format( "[ SET ] \t%17s: %s", "list.booleans", ini.set( "list.booleans", "|", bArray ) ) );
            }
            
            {
                Integer[] iArray = new Integer[] { 1, 2, 3, 4 };
                System.out.println( String.format( "[ SET ] \t%17s: %s", "list.integers", ini.set( "list.integers", "/", iArray ) ) );
            }
            
            {
                Long[] lArray = new Long[] { 123456789987654321L, 987654321123456789L };
                System.out.println( String.format( "[ SET ] \t%17s: %s", "list.longs", ini.set( "list.longs", ":", lArray ) ) );
            }
            
            {
                Double[] dArray = new Double[] { 0.1, 0.2, 0.3, 0.4 };
                System.out.println( String.format( "[ SET ] \t%17s: %s", "list.doubles", ini.set( "list.doubles", "!", dArray ) ) );
            }

            ini.addBlankLine();
            ini.endGroup();
            
            // This group name contains a slash. Its one key is written without printing a result,
            // and testGets never reads it.
            ini.beginGroup( "Groups/1" );
            ini.set("model", "xyz-W-5");
            ini.endGroup();

            // autoSave is off, so the file is written here for testGets to read.
            ini.save();
        }
        catch( Exception ex )
        {
            status = false;
            ex.printStackTrace();
        }
        
        return status;
    }
    
    /**
     * The result of testIt is ignored, and the process exits with 0 whether or not the tests
     * passed.
     */
    public static void main( String[] args ) {
        testIt();
        
        System.exit( 0 );
    }
}
