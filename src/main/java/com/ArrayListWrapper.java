/*
 * Gson type token that carries ArrayList<AppAd> for generic deserialization.
 */
package com;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ArrayListWrapper extends TypeToken<ArrayList<AppAd>> {
}
