/*
 * Runs each utility class of the library in turn as a console demo: testIt calls the encryption,
 * hex, byte unit, string, JSON, convert and file tests, each printing a dashed header, its results
 * on standard output and a blank line, and then opens a Swing dialog that shows one image three
 * ways. The tests share no fields; each works only on its own locals. The text tests all finish
 * before the image test, whose dialog is built later on the event dispatch thread and whose
 * closing ends the process.
 */
package br.com.renvivia.ggatlib.ggutils.demo;

import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggutils.ConvertUtils;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Utils Test driver Class
 */
public class Demo {

    /**
     * status is never changed, so this always returns true.
     */
    private static boolean testIt() {
        boolean status = true;

        // Apart from the image test, none of these calls depends on another's results, so their
        // order only sets the order of the printed sections.
        testEncryption();
        testHex();
        testBytes();
        testString();
        testJson();
        testConvert();
        testFile();
        // The image test runs last because closing its dialog calls System.exit.
        testImage();
        return status;
    }
    
    /**
     * Every line of this test runs inside the try, so an unknown charset name skips the rest of
     * the encryption lines but lets the later tests run.
     */
    private static void testEncryption() {
        System.out.println("----------- Encryption Utils ------------");
        try {
            // Each call returns exactly the requested number of upper-case hex digits, drawn one
            // by one from the shared SecureRandom, so these three lines print 5, 15 and 32
            // characters and differ on every run.
            System.out.println(String.format("[ HEXA ] Random UUID(10): %s", 
                                              EncryptionUtils.createRandomUUID(5)));
            System.out.println(String.format("[ HEXA ] Random UUID(10): %s", 
                                              EncryptionUtils.createRandomUUID(15)));
            System.out.println(String.format("[ HEXA ] Random UUID(10): %s", 
                                              EncryptionUtils.createRandomUUID(32)));
            
            byte[] hash;
            // All the text checks below start from this name; an MD5 digest is always 16 bytes
            // long, whatever the length of the input.
            String original = "Carlos Mendes Silva";

            // The digest is printed in hex with an empty separator.
            hash = EncryptionUtils.generateHash(original, "MD5", "UTF-8");
            System.out.println(String.format("[ HEXA ] Original: %s MD5: %s", 
                                             original, HexUtils.byteArrayToString(hash, "", hash.length)));
        
            // The name is 19 UTF-8 bytes, so its Base64 form is 28 characters: six full 3-byte
            // groups give 24, and the one leftover byte gives two characters plus two padding
            // signs. The returned bytes are ASCII, so reading them as UTF-8 gives the same text.
            hash = EncryptionUtils.encodeBase64String(original);
            String encoded = new String(hash, "UTF-8");
            System.out.println(String.format("[ HEXA ] Original: %s => Base64: %s", original, encoded));
        
            // Decoding the printed text restores the original bytes, so original is reassigned an
            // equal string; malformed Base64 would throw IllegalArgumentException, which the catch
            // below does not cover.
            hash = EncryptionUtils.decodeBase64String(encoded);
            original = new String(hash, "UTF-8");
            System.out.println(String.format("[ HEXA ] Base64: %s => Original: %s", encoded, original));
        
            java.awt.Point p1 = new java.awt.Point(100,150);
            // Point is Serializable, so writeObject succeeds; for an object that is not,
            // encodeBase64Object rethrows the IOException as an IllegalArgumentException.
            hash = EncryptionUtils.encodeBase64Object(p1);
            encoded = new String(hash, "UTF-8");
            System.out.println(String.format("[ HEXA ] Original: %s MD5: %s", 
                                             p1.toString(), encoded));
        
            // The Base64 text from encodeBase64Object is decoded back into a Point for comparison.
            java.awt.Point p2 = (java.awt.Point)EncryptionUtils.decodeBase64Object(encoded);
            // The one-argument decode passes a null type, so resolveClass accepts any class and
            // only the cast above checks that a Point came back; it prints the same coordinates,
            // 100 and 150.
            System.out.println(String.format("[ HEXA ] Base64: %s => Original: %s", encoded, p2.toString()));
            
        } catch( UnsupportedEncodingException ex ) { ex.printStackTrace(); }
        System.out.println();
    }
        
    protected static void testBytes(){
        long bytes = 0;
        System.out.println("--------------- Byte Unit ---------------");

        // Each line converts the same count, 16, from a successively larger unit and prints both
        // the raw byte count and ByteUnit's readable form of it.
        bytes = ByteUnit.BYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.KILOBYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.MEGABYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.GIGABYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.TERABYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.PENTABYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.EXABYTES.toBytes(16L);
        System.out.println(String.format("Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        bytes = ByteUnit.BYTES.convert(9L, ByteUnit.EXABYTES);
        System.out.println(String.format("Converted Bytes: %d / %s",  bytes, ByteUnit.readableUnit(bytes)));
        System.out.println();
    }

    private static void testFile() {
        System.out.println("--------------- File Utils ---------------");

        // Sixteen test bytes, one of them zero; the FA DA BE EE DE AD BE EF pattern recurs in the
        // convert and hex tests.
        byte[] dataBytes = { (byte)0xFA, (byte)0xDA, (byte)0xBE, (byte)0xEE, (byte)0xDE, (byte)0xAD, (byte)0xBE, (byte)0xEF, (byte)0x33, (byte)0x22, (byte)0x11, 0, (byte)0x44, (byte)0x55, (byte)0x66, (byte)0x77 };
        // The file is written and then read back, so the printed bytes show the round trip.
        FileUtils.writeBytes("ggat-utils.hex", dataBytes, false);
        dataBytes = FileUtils.readBytes("ggat-utils.hex", 0, 0);

        System.out.println(String.format("[ FILE ] Read bytes from : %s => %s", "ggat-utils.hex", HexUtils.byteArrayToString(dataBytes, " ", 0)));
        System.out.println();

    }    
    
    private static void testConvert() {
        System.out.println("-------------- Convert Utils --------------");

        // The literal has its top bit set, so intHex is negative (-559038737); %X formats the
        // two's-complement bits and still prints DEADBEEF.
        int    intHex    = 0xDEADBEEF;
        // The L suffix is required because the value exceeds the int range; with its top bit set
        // this long is negative too, yet %X prints all sixteen digits.
        long   longHex   = 0xFADABEEEDEADBEEFL;
        byte[] byteArray;
        
        byteArray = ConvertUtils.intToByteArray(intHex, 0);
        System.out.println(String.format("[ CONV ] int (%X) to byte array : %s", intHex, HexUtils.byteArrayToString(byteArray, " ", 0)));

        byteArray = ConvertUtils.longToByteArray(longHex, 0);
        System.out.println(String.format("[ CONV ] int (%X) to byte array : %s", longHex, HexUtils.byteArrayToString(byteArray, " ", 0)));

        
        // The same eight bytes feed both the int reader and the long reader from offset 0, so the
        // two printed values can be compared digit by digit.
        byteArray = new byte[] {(byte)0xFA, (byte)0xDA, (byte)0xBE, (byte)0xEE, (byte)0xDE, (byte)0xAD, (byte)0xBE, (byte)0xEF};
        intHex = ConvertUtils.byteArrayToInt(byteArray, 0);
        longHex = ConvertUtils.byteArrayToLong(byteArray, 0);
        System.out.println(String.format("[ CONV ] From byte array to int 0x%X", intHex));
        System.out.println(String.format("[ CONV ] From byte array to long 0x%X", longHex));
        
        int[] intArray = new int[] {0xFA, 0xDA, 0xBE, 0xEE, 0xDE, 0xAD, 0xBE, 0xEF, 0x11, 0x22, 0x33};
        byteArray = ConvertUtils.intArrayToByteArray(intArray, 0);
        System.out.println(String.format("[ CONV ] int array to byte array : %s", HexUtils.byteArrayToString(byteArray, " ", 0)));

        // Eleven bytes, a length that is not a multiple of four.
        byteArray = new byte[] {(byte)0xFA, (byte)0xDA, (byte)0xBE, (byte)0xEE, (byte)0xDE, (byte)0xAD, (byte)0xBE, (byte)0xEF, (byte)0x33, (byte)0x22, (byte)0x11};
        intArray = ConvertUtils.byteArrayToIntArray(byteArray, 0);
        System.out.println(String.format("[ CONV ] byte array to int array : %s", HexUtils.intArrayToString(intArray," ",0)));

        System.out.println();
    }    

    private static void testHex() {
        System.out.println("---------------- Hex Utils ----------------");
        
        System.out.println(String.format("[ HEXA ] Hex Digit (CHAR): \'F\'\'A\' -> 0x%X%X", HexUtils.toHexDigit('F'), HexUtils.toHexDigit('A')));
        System.out.println(String.format("[ HEXA ] Hex Digit (BYTE):   0xFA -> 0x%X", HexUtils.toHexDigit( (byte)0xFA )) );
        System.out.println(String.format("[ HEXA ] Hex Digit  (INT):   0xBF -> 0x%X" ,HexUtils.toHexDigit( 0xBF ) ));
        
        long longHex = 0xFADABEEEDEADBEEFL;
        System.out.println(String.format("[ HEXA ] Long (%X) to Hex String: \"0x%s\"", longHex, HexUtils.longToString(longHex)));
        // Like the values above, this literal has its top bit set and is a negative int.
        int intHex = 0xABADABA0;
        System.out.println(String.format("[ HEXA ] Int  (%X) to Hex String: \"0x%s\"", intHex, HexUtils.intToString(intHex)));
        
        longHex = HexUtils.stringToLong("FADABEEEDEADBEEF");
        System.out.println(String.format("[ HEXA ] String to long 0x%X", longHex));

        // The string holds 16 hex digits, twice the eight that an int's 32 bits can hold, so the
        // printed value shows how stringToInt treats the extra digits.
        intHex = HexUtils.stringToInt("FADABEEEDEADBEEF");
        System.out.println(String.format("[ HEXA ] String to int 0x%X", intHex));

        int[] intArray = new int[] {0xFA, 0xDA, 0xBE, 0xEE, 0xDE, 0xAD, 0xBE, 0xEF};
        System.out.println(String.format("[ HEXA ] int array to String[5] : %s", HexUtils.intArrayToString(intArray, " ", 5)));

        // Thirty-two hex digits, that is sixteen two-digit values; the same string is reused below
        // for the byte array conversion.
        String hexStr = "FADABEEEDEADBEEF0000001122334455";
        intArray = HexUtils.stringToIntArray(hexStr);
        System.out.println(String.format("[ HEXA ] String: %s to int array : %s", hexStr, HexUtils.intArrayToString(intArray, " ", 0)));
        
        byte[] byteArray = new byte[] {(byte)0xFA, (byte)0xDA, (byte)0xBE, (byte)0xEE, (byte)0xDE, (byte)0xAD, (byte)0xBE, (byte)0xEF};
        System.out.println(String.format("[ HEXA ] byte array to String[5] : %s", HexUtils.byteArrayToString(byteArray, ",", 5)));

        byteArray = HexUtils.stringToByteArray(hexStr);
        System.out.println(String.format("[ HEXA ] String: %s to byte array : %s", hexStr, HexUtils.byteArrayToString(byteArray, ",", 0)));

        System.out.println();
    }

    private static void testJson() {
        System.out.println("--------------- Json Utils ---------------");

        // Three fields, a string, a number and a string, written compactly with no whitespace
        // between tokens.
        String json = "{\"Name\":\"Carlos\",\"Age\":36,\"Address\":\"Rua A do Rio\"}";
        System.out.println(String.format("[ Json ] Unformatted : %s", json));
        System.out.println(String.format("[ Json ]   Formatted : %s", JsonUtils.formatJson(json)));
        MyJson jsonObj = JsonUtils.fromJson(json, MyJson.class);
        System.out.println(String.format("[ Json ]      MyJson : %s", jsonObj));
        String jsonStr = JsonUtils.toJson(new MyJson("Bruno", 30, "Rua B de Xis"), true);
        System.out.println(String.format("[ Json ]   MyJsonStr : %s", jsonStr));
        
        // The address field is itself JSON text, so as a JSON string value its inner quotes must
        // be escaped; the next two lines print it with toJson and toUnquotedJson for comparison.
        MyJson quotedJson = new MyJson("Bruno", 30, "{ \"data\" : \"content is me\" }");
        System.out.println(String.format("[ Json ]      Quoted : %s", JsonUtils.toJson(quotedJson, false)));
        System.out.println(String.format("[ Json ]    Unquoted : %s", JsonUtils.toUnquotedJson(quotedJson, false)));
        
        System.out.println();
    }
    
    /**
     * The expected results below follow from the StringUtils code.
     */
    private static void testString() {
        System.out.println("-------------- String Utils --------------");

        // This string holds real newlines, which pass through unchanged.
        System.out.println(StringUtils.replaceControlChars("One\nTwo\nThree\n"));
        // Literal backslash-n sequences become line separators.
        System.out.println(StringUtils.replaceControlChars("One\\nTwo\\nThree\\n"));
        // Doubled backslashes become one, so "\n" stays as text. Only the final real newline
        // breaks the line.
        System.out.println(StringUtils.replaceControlChars("One\\\\nTwo\\\\nThree\\\\n\n"));
        
        // Six two-letter items; joined with a colon between each pair they make 12 + 5 = 17
        // characters, the width that %17s pads to.
        String[] strArray = new String[] {"DE", "AD", "BE", "EF", "FA", "DA"};
        System.out.println(String.format("[ Str  ] %17s", StringUtils.joinStringArray(strArray, ":")));
        
        // The base-16 call prints 1040, and the base-10 call prints 410.
        System.out.println(String.format("[ Str  ] Dec. %d", StringUtils.parseHexString("0410", 16)) );
        System.out.println(String.format("[ Str  ] Dec. %d", StringUtils.parseHexString("0410", 10)) );

        byte[] ipBytes = StringUtils.toIpBytes("192.168.21.14");
        // The bytes keep the dotted order: C0 A8 15 0E.
        System.out.println(String.format("[ Str  ]   Bytes: %02X %02X %02X %02X", ipBytes[0], ipBytes[1], ipBytes[2], ipBytes[3]) );
        
        // Prints E15A8C0 because the first octet is the low byte.
        System.out.println(String.format("[ Str  ]  Hex IP: %X", StringUtils.toHexIp("192.168.21.14")) );
        // The literal is the value printed by the previous line, so this turns the hex form back
        // into dotted text.
        System.out.println(String.format("[ Str  ]  Str IP: %s", StringUtils.fromHexIp(0xE15A8C0)) );

        // Zero-padded, so this prints "0E15A8C0".
        System.out.println(String.format("[ Str  ] Hex Str: %s", StringUtils.toHexIpString("192.168.21.14")) );
        // Parsed as hex without a prefix, giving the same address as above.
        System.out.println(String.format("[ Str  ]  Ip Str: %s", StringUtils.fromHexIpString("E15A8C0")) );

        System.out.println();
    }
   
    private static void testImage() {
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JDialog dlg = new JDialog();
                dlg.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        // A JDialog only hides on close by default, so exiting here ends the demo.
                        System.exit(0);
                    }
                });

                // The width leaves room for the original icon, the 450-pixel-wide panel and the
                // 100 by 120 thumbnail side by side, since FlowLayout wraps children that do not
                // fit on one row.
                dlg.setSize(1224, 520);
                dlg.setLayout(new FlowLayout());
                
                ImageIcon img = ImageUtils.loadIcon("demoIcon.png", Demo.class.getClassLoader(),"Demo Icon");
                
                JLabel lblImage = new JLabel();
                lblImage.setIcon(img);
                lblImage.setText("<< Original");
                dlg.add(lblImage);

                // The scaled image below is made from this buffered copy, and the panel receives
                // its own deep copy.
                BufferedImage bfImg = ImageUtils.toBufferedImage(img.getImage(), BufferedImage.TYPE_INT_ARGB);

                MyPanel panel = new MyPanel( ImageUtils.deepCopy(bfImg) );
                // FlowLayout gives each child its preferred size, so setting it here fixes the
                // area the panel gets in the dialog.
                panel.setPreferredSize(new Dimension(450, 495));
                dlg.add(panel);

                // Resize
                ImageIcon imgResized = new ImageIcon( ImageUtils.getScaledImage(bfImg, 100, 120, Image.SCALE_SMOOTH) );

                JLabel lblImage2 = new JLabel();
                lblImage2.setIcon(imgResized);
                lblImage2.setText("<< Resized");
                dlg.add(lblImage2);

                // The dialog is shown only after all three components are added, so its first
                // layout already includes them.
                dlg.setVisible(true);
            }
        });
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // The boolean result is ignored. main returns as soon as the image dialog is queued; the
        // Swing event thread then keeps the JVM running until the dialog's closing handler calls
        // System.exit.
        testIt();
    }
}
