// Plain stand-in for the GL driver (not rebuilt): no GL exists where the start and tests run.
package com.torrinix.stubs;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/** A GL that draws nothing; it only hands out texture names. */
public final class GLStandIn {
	private GLStandIn() {
	}

	/**
	 * Creates a GL stand-in implementing GL10, GL11 and GL11Ext. glGenTextures hands out new
	 * names (1, 2, 3, ...); every other call does nothing and returns 0, false or null.
	 * @return the stand-in
	 */
	public static GL10 create() {
		AtomicInteger names = new AtomicInteger();
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "glGenTextures":
						int n = (Integer) args[0];
						for (int i = 0; i < n; i++) {
							if (args[1] instanceof int[]) {
								((int[]) args[1])[(Integer) args[2] + i] = names.incrementAndGet();
							} else {
								IntBuffer b = (IntBuffer) args[1];
								b.put(b.position() + i, names.incrementAndGet());
							}
						}
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "GLStandIn";
					default:
						Class<?> r = m.getReturnType();
						if (r == boolean.class) {
							return false;
						}
						if (r == int.class) {
							return 0;
						}
						return null;
					}
				});
	}
}
