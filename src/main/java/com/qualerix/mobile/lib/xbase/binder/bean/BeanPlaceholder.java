/*
 * Declares no fields or methods and is not visible outside this package.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

final class BeanPlaceholder {
}
