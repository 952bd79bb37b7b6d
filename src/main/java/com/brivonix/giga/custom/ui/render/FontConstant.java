package com.brivonix.giga.custom.ui.render;

import com.brivonix.gigautil.util.Log;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;

/**
 * Classe que campartilha instãncias de {@link Font}
 *
 */

public class FontConstant {
	
	/**
	 * Retorna uma fonte bold com tamanho especificado.
	 * 
	 * @param size o tamanho da fonte.
	 * @return uma fonte fornecida no programa.
	 */
	public static Font getBoldFont(final int size) {
		// The file path is relative, so it resolves against the working directory. Each call reads
		// the file again.
		Font font = null;

		try {
			final File file = new File("font/ROBOTO-BOLD.TTF");
			// Try-with-resources closes the stream even when createFont throws.
			try (final FileInputStream fis = new FileInputStream(file)) {
				font = Font.createFont(Font.TRUETYPE_FONT, fis);
			}
		} catch (final Exception e) {
			Log.LOGGER.error("Font is not present in resources.", e);
			return new Font(Font.SANS_SERIF, Font.BOLD, size);
		}
		// The style stays PLAIN because the weight comes from the font file. The int size widens
		// to the float overload.
		return font.deriveFont(Font.PLAIN, size);
	}

	/**
	 * Retorna uma fonte medium com tamanho especificado.
	 * 
	 * @param size o tamanho da fonte.
	 * @return uma fonte fornecida no programa.
	 */
	public static Font getMediumFont(final int size) {
		// Like getBoldFont, but reads the medium weight file.
		Font font = null;

		try {
			final File file = new File("font/ROBOTO-MEDIUM.TTF");
			try (final FileInputStream fis = new FileInputStream(file)) {
				font = Font.createFont(Font.TRUETYPE_FONT, fis);
			}
		} catch (final Exception e) {
			Log.LOGGER.error("Font is not present in resources.", e);
			return new Font(Font.SANS_SERIF, Font.PLAIN, size);
		}
		return font.deriveFont(Font.PLAIN, size);
	}
	
}
