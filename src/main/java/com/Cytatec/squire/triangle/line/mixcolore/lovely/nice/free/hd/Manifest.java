/*
 * Declares this package's C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE="com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd.permission.C2D_MESSAGE";
	}
}
