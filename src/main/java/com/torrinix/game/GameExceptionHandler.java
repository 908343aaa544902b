package com.torrinix.game;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file, then hands the exception on to the
 * handler that was the default before.
 */
public class GameExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final String dir;
	private final Thread.UncaughtExceptionHandler previous;

	/**
	 * @param dir the directory of the crash files, made if missing
	 */
	public GameExceptionHandler(String dir) {
		this.dir = dir;
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			new File(dir).mkdirs();
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-"
					+ System.currentTimeMillis() + ".txt")));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
