/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.talrivel.saas.course96k;

public class MoveNextEvent {
}
