/*
 * Builds a toString-style description of an object. Each add records a name=value entry, and
 * toString joins them as SimpleName{a=1, b=x}.
 */
package com;

import java.util.ArrayList;
import java.util.List;

public final class ObjectDescriptionBuilder {
    public final Object target;
    public final List<String> entries;

    public ObjectDescriptionBuilder(Object target, CreationToken token) {
        AdUtils.checkNotNull(target);
        this.target = target;
        this.entries = new ArrayList<>();
    }

    public final ObjectDescriptionBuilder add(String fieldName, Object value) {
        List<String> list = this.entries;
        AdUtils.checkNotNull(fieldName);
        // String.valueOf turns a null value into "null" instead of failing; only the field name
        // must be non-null.
        String valueText = String.valueOf(value);
        // Sizes the buffer ahead of time from the name length, one separator character and the
        // value text.
        StringBuilder sb = new StringBuilder(StringSizes.lengthPlus(fieldName, 1) + valueText.length());
        sb.append(fieldName);
        sb.append("=");
        sb.append(valueText);
        list.add(sb.toString());
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(target.getClass().getSimpleName());
        sb.append('{');
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            sb.append(entries.get(i));
            // The separator goes only between entries, so no entries give SimpleName{} and one
            // entry gives SimpleName{a=1}.
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
