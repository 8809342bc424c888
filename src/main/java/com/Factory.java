/*
 * Marks an InstanceProvider as a factory without adding any methods.
 */
package com;

public interface Factory<T> extends InstanceProvider<T> {

}
