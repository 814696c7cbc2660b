/*
 * Declares an empty class with no fields or methods.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

public class Test {
}
