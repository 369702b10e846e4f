// Stand-in for the Titanium SDK's Kroll annotations (not served by any registry): the elements the project uses.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface Kroll
{
	@Retention(RetentionPolicy.RUNTIME)
	@interface module
	{
		String name() default "";
		String id() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface proxy
	{
		Class<?> creatableInModule() default Object.class;
		String[] propertyAccessors() default {};
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface method
	{
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface getProperty
	{
		String name() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface setProperty
	{
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface constant
	{
	}

	/**
	 * The SDK's argument annotation also takes a name; only optional is declared here.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface argument
	{
		boolean optional() default false;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface onAppCreate
	{
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface topLevelEvent
	{
	}
}
