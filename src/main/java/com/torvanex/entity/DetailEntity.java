/*
 * An empty class that declares no fields or methods of its own.
 */
package com.torvanex.entity;

public class DetailEntity {
}
