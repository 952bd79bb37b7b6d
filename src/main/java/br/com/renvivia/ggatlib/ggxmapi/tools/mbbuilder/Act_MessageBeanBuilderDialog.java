/*
 * Drives a Swing dialog that turns a sample JSON object into Java bean source and saves it. setup
 * must run first: it gives the one static instance its dialog and wires the buttons, and every
 * handler then reads the dialog's text fields and checkboxes through _ui. Generate parses the JSON
 * with Gson and writes the package line, imports and class header. It then adds fields, an
 * optional constructor pair and optional accessors; each of these walks the same top-level entries
 * with the same skip rule. Save writes either text area to a chosen directory, and lastUsedDir
 * carries the last good save directory into later save and load choosers.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.mbbuilder;

import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The Class Act_MessageBeanBuilderDialog.
 */
public abstract class Act_MessageBeanBuilderDialog
{
	/** The my instance. */
	private static Act_MessageBeanBuilderDialog myInstance = null;
	
	/**
	 * Set only after a save that leaves the file on disk; it is the next starting directory for
	 * both the save and load choosers.
	 */
	private static String lastUsedDir = null;
	
	/** The _ui. */
	MessageBeanBuilderDialog _ui = null;
	
	/*
	 * Static Initializers
	 */
	static
	{
		// 1 create an instance of the Act_ class
		if ( myInstance == null )
		{
			// The class is abstract, so an empty anonymous subclass supplies the single instance;
			// this runs once at class load, before any setup call.
			myInstance = new Act_MessageBeanBuilderDialog()
			{};
		}
		
	}
	
	
	
	/**
	 * Setup.
	 *
	 * @param ui the ui
	 */
	public static void setup( final MessageBeanBuilderDialog ui )
	{
		// Each call replaces the dialog on the single instance and adds a fresh set of listeners
		// to that dialog's buttons.
		myInstance._ui = ui;
		myInstance.configureUi();
	}
	
	
	/**
	 * Configure the UI.
	 */
	private void configureUi()
	{
		_ui.setTitle( "Nimbus Message Bean Builder" );
		// Pressing Enter in the dialog fires Generate.
		_ui.getRootPane().setDefaultButton( _ui.getBtnGenerate() );
		
		configureButtons();
	}	
	
	
	/**
	 * Configure the buttons.
	 */
	private void configureButtons()
	{
		_ui.getBtnClose().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
              _ui.dispose();
              // Exits the whole JVM, not only the dialog.
              System.exit(0); // closes the dialog and exits the application.
            }// actionPerformed
        });
		
		_ui.getBtnFormat().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
            	final String text = _ui.getTaJSonText().getText();
            	
            	// Only an empty area is skipped; whitespace-only text still goes to the parser.
            	if ( !text.isEmpty() )
            	{
            		setFormatedJsonText( text );
            	}
            }
        });
		
		_ui.getBtnGenerate().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
            	final String text = _ui.getTaJSonText().getText();
            	final String name = _ui.getLeBeanName().getText();
            	
            	// Generation needs both the JSON and a bean name; otherwise the click does
            	// nothing.
            	if ( !text.isEmpty() && !name.isEmpty() )
            	{
            		generateCode( name, text );
            	}
            }
        });
		
		_ui.getBtnSaveJson().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
            	final String text = _ui.getTaJSonText().getText();
            	final String name = _ui.getLeBeanName().getText();
            	
            	if ( !text.isEmpty() && !name.isEmpty() )
            	{
            		// The JSON area is saved as <beanName>.json.
            		saveFile( name, text, "json" );
            	}
            }
        });
		
		_ui.getBtnSaveCode().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
            	final String text = _ui.getTaCodeText().getText();
            	final String name = _ui.getLeBeanName().getText();
            	
            	if ( !text.isEmpty() && !name.isEmpty() )
            	{
            		// The code area is saved as <beanName>.java.
            		saveFile( name, text, "java" );
            	}
            }
        });	
		
		_ui.getBtnLoadBean().addActionListener( new ActionListener()
        {
            @Override
			public void actionPerformed( final ActionEvent e )
            { 
            	loadBean();
            }
        });
	}
	
	/**
	 * Sets the formated json text.
	 *
	 * @param json the json
	 */
	private void setFormatedJsonText( final String json )
	{
	    final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	    final JsonParser jp = new JsonParser();
	    // Invalid JSON makes Gson throw a JsonSyntaxException here, so the text and status stay
	    // unchanged.
	    final JsonElement je = jp.parse( json );
	    final String prettyJsonString = gson.toJson( je );
	    _ui.getTaJSonText().setText( prettyJsonString );
	    setStatusText( "Json text formatted !" );
	}
	
	
	/**
	 * Generate code.
	 *
	 * @param beanName the bean name
	 * @param json the json
	 */
	private void generateCode( final String beanName, final String json )
	{
		// The Request checkbox picks the base class: GeneralRequest when checked, otherwise
		// GeneralResponse.
		final String beanType = _ui.getChkRequest().isSelected() ? "GeneralRequest" : "GeneralResponse";
		
		final StringBuilder classCode = new StringBuilder();
		
		classCode.append( "/** Automatically generated by MessageBeanBuilder */\n\n" );
		classCode.append( String.format( "package %s;\n\n", _ui.getLePackage().getText() ) );
		classCode.append( "import com.google.gson.annotations.Expose;\n" );
		classCode.append( "import com.google.gson.annotations.SerializedName;\n\n"  );
		
		// With None checked the bean has no base class, so neither the import nor the extends
		// clause is written.
		if ( !_ui.getChkNone().isSelected() )
		{
			classCode.append( String.format( "import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.%s;\n\n\n", beanType ) );
		}
		
		classCode.append( String.format( "/**\n * TODO Class purpose here\n *\n * @author %s\n * @since JDK 1.7.0 */\n", _ui.getLeAuthor().getText() ) );
		
		// For bean "Login" with Request checked and None unchecked, this gives "public class Login
		// extends GeneralRequest {"; with None checked it gives "public class Login {".
		classCode.append( String.format( "public class %s%s{\n\n", beanName, _ui.getChkNone().isSelected() ? " " : " extends " + beanType + " " ) );
		// The JSON is parsed again here, and its top level must be an object or getAsJsonObject
		// throws IllegalStateException.
		classCode.append( generateClassBodyCode( new JsonParser().parse( json ), beanName ) );
		classCode.append( String.format( "\n}\n", beanName ) );
		
		_ui.getTaCodeText().setText( classCode.toString() );
		// Tab index 1 holds the generated code, which is shown at once.
		_ui.getTabs().setSelectedIndex( 1 );
		
		setStatusText( "Java code generated for: " + beanName );
	}
	
	
    /**
     * Generate java class body code.
     *
     * @param jsonElement the json element
     * @param beanName the bean name
     * @return the string
     */
    private String generateClassBodyCode( final JsonElement jsonElement, final String beanName ) 
	{
		final StringBuilder members = new StringBuilder();
	    // Only top-level keys become members; nested objects are not expanded.
	    final Set< Map.Entry< String, JsonElement >> set = jsonElement.getAsJsonObject().entrySet();
	    
		// Fields come first, then the constructors, then the accessors, all appended to one
		// builder in that order.
		generateFieldsCode( members, set );
		
		if ( _ui.getChkGenerateConstructor().isSelected() )
		{
			generateConstructorsCode( beanName, members, set );
		}
		
		if ( _ui.getChkGenerateAccessors().isSelected() )
		{
			generateAccessorsCode( members, set );
		}
		
	    return members.toString();
	}
    
    
    public void generateFieldsCode( final StringBuilder members, final Set< Map.Entry< String, JsonElement >> set )
    {
	    for ( final Map.Entry< String, JsonElement > nextEntry : set ) 
	    {
	    	final String nextVar = nextEntry.getKey();
	    	
	    	// With None unchecked, the keys "Name" and "SessionID" get no field, and neither does
	    	// "Ret" unless Request is checked; with None checked every key gets one. The
	    	// constructor and accessor loops repeat this test, so all three must change together
	    	// or the parameters and accessors stop matching the fields.
	    	if ( !_ui.getChkNone().isSelected() && ( ( nextVar.equals( "Name" ) || nextVar.equals( "SessionID" ) ) && !_ui.getChkNone().isSelected() || ( nextVar.equals( "Ret" ) && !_ui.getChkRequest().isSelected() ) ) )
	    	{
	    		continue;
	    	}
	    	
	    	members.append( "	/** Purpose: TODO comment */\n" );
			members.append( String.format( "	@SerializedName( \"%s\" )\n", nextVar ) );
			members.append( "	@Expose\n"  );
			// The type comes from Gson's runtime class. A JsonObject value gets a type named after
			// its key, and any other value (primitive, array or null) becomes String; e.g.
			// {"Data":{...},"Code":5} gives Data _data and String _code.
			final String entryName = nextEntry.getValue().getClass().getSimpleName();
			
			final String entryType = entryName.equals( "JsonObject" ) ? nextVar : "String";
			
			// Only the first character is lowered, so "SessionID" becomes "sessionID"; an empty
			// key throws StringIndexOutOfBoundsException at charAt(0).
			final String varNameCamelCase = String.format( "%c%s", Character.valueOf( nextVar.toLowerCase().charAt( 0 ) ), nextVar.substring( 1 ) );
			
			members.append( String.format( "	protected %s _%s = null;\n\n", entryType, varNameCamelCase ) );
	    }
    }
    
    public void generateConstructorsCode( final String beanName, final StringBuilder members, final Set< Map.Entry< String, JsonElement >> set )
    {
    	members.append( "	/** Default Bean Constructor */\n" );
		// The no-argument constructor is written every time, whatever the keys are.
		members.append( String.format( "	public %s() {\n	}\n\n", beanName ) );
		members.append( "	/** Bean Constructor using all fields*/\n" );
		members.append( String.format( "	public %s( ", beanName ) );
		
	    // count puts ", " before every parameter except the first.
	    int count = 0;
	    final StringBuilder body = new StringBuilder();
	    
		for ( final Map.Entry< String, JsonElement > nextEntry : set )
		{
			final String nextVar = nextEntry.getKey();
			
			if ( !_ui.getChkNone().isSelected() && ( ( nextVar.equals( "Name" ) || nextVar.equals( "SessionID" ) ) && !_ui.getChkNone().isSelected() || ( nextVar.equals( "Ret" ) && !_ui.getChkRequest().isSelected() ) ) )
			{
				//skip
				continue;
			}

			final String entryName = nextEntry.getValue().getClass().getSimpleName();
			final String entryType = entryName.equals( "JsonObject" ) ? nextVar : "String";
			final String varNameCamelCase = String.format( "%c%s", Character.valueOf( nextVar.toLowerCase().charAt( 0 ) ), nextVar.substring( 1 ) );
			// For keys Name and Data with None checked this builds "final String name, final Data
			// data".
			members.append( String.format( "%sfinal %s %s", ( count++ == 0 ) ? "" : ", ", entryType, varNameCamelCase ) );
			// Assignments are collected apart from the parameters and added after the parameter
			// list is closed.
			body.append( String.format( "		_%s = %s;\n", varNameCamelCase, varNameCamelCase ) );
		}//END for ( final Map.Entry< String, JsonElement > nextEntry : set )
		
		// The generated constructor body assigns each field from its parameter.
		members.append( " ) {\n" ).append( body ).append( "	}\n\n" );
    }
    
    public void generateAccessorsCode( final StringBuilder members, final Set< Map.Entry< String, JsonElement >> set )
    {
		members.append( "	/** Getters and Setters */\n\n" );
		
		for ( final Map.Entry< String, JsonElement > nextEntry : set )
		{
			final String nextVar = nextEntry.getKey();
			
			if ( !_ui.getChkNone().isSelected() && ( ( nextVar.equals( "Name" ) || nextVar.equals( "SessionID" ) ) && !_ui.getChkNone().isSelected() || ( nextVar.equals( "Ret" ) && !_ui.getChkRequest().isSelected() ) ) )
			{
				//skip
				continue;
			}

			final String entryName = nextEntry.getValue().getClass().getSimpleName();
			final String entryType = entryName.equals( "JsonObject" ) ? nextVar : "String";
			final String varNameCamelCase = String.format( "%c%s", Character.valueOf( nextVar.toLowerCase().charAt( 0 ) ), nextVar.substring( 1 ) );
			// The first character is upper-cased for method names, so key "data" gives
			// getData/setData over field _data.
			final String funcNameCamelCase = String.format( "%c%s", Character.valueOf( nextVar.toUpperCase().charAt( 0 ) ), nextVar.substring( 1 ) );			
			
			members.append( String.format( "	/**\n	 * Gets the _%s.\n	 * \n	 * @return the _%s \n	 */\n", varNameCamelCase, varNameCamelCase, varNameCamelCase ) );
			members.append( String.format( "	public %s get%s() {\n	\n		return _%s;\n	}\n\n", entryType, funcNameCamelCase, varNameCamelCase ) );
			members.append( String.format( "	/**\n	 * Sets the _%s.\n	 * \n	 * @param %s\n	 *            the new _%s \n	 */\n", varNameCamelCase, varNameCamelCase, varNameCamelCase ) );
			members.append( String.format( "	public void set%s( final %s %s ) {\n	\n		_%s = %s;\n	}\n\n", funcNameCamelCase, entryType, varNameCamelCase, varNameCamelCase, varNameCamelCase ) );
		}//END for ( final Map.Entry< String, JsonElement > nextEntry : set )
    }
    
	
	/**
	 * Save file.
	 *
	 * @param beanName the bean name
	 * @param codeText the code text
	 * @param extension the extension
	 */
	private void saveFile( final String beanName, final String codeText, final String extension )
	{
		// Starts from the last save directory, else the user.dir property, else "./".
		String curDir = ( lastUsedDir == null ? System.getProperty("user.dir" ) : lastUsedDir );
		curDir = curDir != null ? curDir : "./";
		
		final String pkgDir = _ui.getLePackage().getText().replace( '.', File.separatorChar );
        // For curDir /work and package a.b.c this gives "/work/src/a/b/c/../", which is the
        // package's parent /work/src/a/b; it is used only if it names an existing directory.
        final String dirWithPkg = new StringBuilder( curDir ).append( File.separatorChar ).append( "src/" ).append( pkgDir ).append( File.separatorChar ).append( "../" ).toString();
		
        if ( Files.isDirectory( Paths.get( dirWithPkg ) ) )
        {
        	curDir = dirWithPkg;
        }
        
		final JFileChooser chooser = new JFileChooser( curDir );
		// The user picks a directory; the file name is built from the bean name and extension.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );
		
		if ( chooser.showOpenDialog( _ui ) == JFileChooser.APPROVE_OPTION )
		{
			final String dir = chooser.getSelectedFile().getAbsolutePath();
			
			final String filePath = new StringBuilder( dir ).append( File.separatorChar ).append( beanName ).append( "." ).append( extension ).toString();
			
			FileUtils.writeText( filePath, codeText, false );
			
			// Success is judged by the file existing afterwards; only then does lastUsedDir move
			// to this directory.
			if ( Files.exists( Paths.get( filePath ) ) )
			{
				setStatusText( "File: " + filePath + " saved !" );
				lastUsedDir = dir;
			}
			else
			{
				setStatusText( "Unable to save file: " + filePath + " !" );
			}
		}
	}
	
	
	
	/**
	 * Selects a java bean file to load.
	 */
	public void loadBean()
	{
		String curDir = ( lastUsedDir == null ? System.getProperty("user.dir" ) : lastUsedDir );
		// Same starting-directory rule as saveFile.
		final JFileChooser chooser = new JFileChooser( curDir != null ? curDir : "./" );
		
		// Shows only .java files in the chooser.
		final FileNameExtensionFilter filter = new FileNameExtensionFilter( "Java File", "java" );
		chooser.setFileFilter( filter );
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY );
		
		if ( chooser.showOpenDialog( _ui ) == JFileChooser.APPROVE_OPTION )
		{
			final String filePath = chooser.getSelectedFile().getAbsolutePath();
			
			System.out.println( "TODO Load Bean: " + filePath );
			
		}		
	}	
	
	
	/**
	 * Sets the status text.
	 *
	 * @param text the new status text
	 */
	private void setStatusText( final String text )
	{
		// Adds a leading space, wraps the text at 120 characters for the label and also echoes the
		// message to standard output.
		_ui.getLblStatusText().setText( StringUtils.wrapString( " " + text, 120, false ) );
		System.out.println( text );
	}
	
}
