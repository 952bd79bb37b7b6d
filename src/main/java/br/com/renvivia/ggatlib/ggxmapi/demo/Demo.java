/*
 * Runs a one-shot smoke test: turns on logging, initializes the shared codecs when needed, builds
 * one codec, logs through it, then disposes all codecs.
 */
package br.com.renvivia.ggatlib.ggxmapi.demo;

import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.jni.FFMpegVideoCodec;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;

public class Demo {
	private static void testIt() {
		// Without this flag, every XMApiLogger method returns before writing anything.
		XMApiLogger.enableDebug(true);

		if(!FFMpegVideoCodec.isInitialized()) {
			FFMpegVideoCodec.initializeCodecs(5);
		}

		String codecName = "h264";
		int qID = 1;
		FFMpegVideoCodec ffmpegCodec = new FFMpegVideoCodec(codecName, CMSDataPacket.MAX_BUFF_SIZE, qID);
		ffmpegCodec.debugInit("All has been set !");
		FFMpegVideoCodec.disposeAll();
	}

	public static void main(String[] args) {
		testIt();
	}
}
