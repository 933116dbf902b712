/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvanex.entity;

public class bean {
}
