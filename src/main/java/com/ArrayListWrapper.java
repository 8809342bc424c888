package com;

import java.util.ArrayList;

public final class ArrayListWrapper extends GenericTypeToken<ArrayList<AppAd>> {
}
