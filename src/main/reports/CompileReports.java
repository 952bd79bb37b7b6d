import java.io.File;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.util.JRProperties;

/**
 * Build step (run by the pom with the java source launcher): compiles every .jrxml of this folder
 * to a .jasper in the output folder (unless that one is newer), with the build's JasperReports.
 * The report expressions are compiled by the JDK's javac (JasperReports' own JDT compiler cannot
 * read JDK 9+ classes); the pom sets JDK_JAVAC_OPTIONS so that they target the program's release.
 * Arguments: source folder, output folder, temp folder for the generated expression sources.
 */
@SuppressWarnings("deprecation")
public class CompileReports {

	public static void main(String[] args) throws Exception {
		File[] sources = new File(args[0]).listFiles();
		File out = new File(args[1]);
		out.mkdirs();
		JRProperties.setProperty(JRProperties.COMPILER_CLASS, "net.sf.jasperreports.engine.design.JRJdk13Compiler");
		JRProperties.setProperty(JRProperties.COMPILER_TEMP_DIR, args[2]);
		for (File source : sources) {
			String name = source.getName();
			if (name.endsWith(".jrxml")) {
				File target = new File(out, name.substring(0, name.length() - ".jrxml".length()) + ".jasper");
				if (target.lastModified() > source.lastModified()) {
					continue;
				}
				JasperCompileManager.compileReportToFile(source.getPath(), target.getPath());
				System.out.println("Compiled report " + target);
			}
		}
	}
}
