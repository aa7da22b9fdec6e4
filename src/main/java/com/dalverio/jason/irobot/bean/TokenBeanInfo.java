/*
 * Declares an empty class with no fields or methods.
 */
package com.dalverio.jason.irobot.bean;

public class TokenBeanInfo {

}
