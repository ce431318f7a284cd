package com.syraren.photomanager.adapter;

/**
 * Has no methods, so implementers need to provide nothing.
 */
public interface PhotoAdapterListener {
}
