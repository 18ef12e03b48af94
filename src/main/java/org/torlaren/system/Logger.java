/*
 * Reports errors only: the exception is printed and never rethrown.
 */
package org.torlaren.system;

public class Logger {

	/**
	 * 把异常及其堆栈写到标准错误
	 */
	public static void LogError( Exception e ) {
		e.printStackTrace();
	}

}
