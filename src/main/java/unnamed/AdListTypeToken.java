package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for Gson. Used as an anonymous subclass,
 * {@code new AdListTypeToken<List<AdUnitConfig>>(){}.getType()}, whose superclass keeps the full
 * type List&lt;AdUnitConfig&gt; at run time, so Gson.fromJson builds AdUnitConfig objects rather
 * than maps.
 * <p>
 * It does the job of Gson's TypeToken without extending it: since Gson 2.10 a TypeToken must be
 * a direct subclass, and the anonymous class above would be a subclass of a subclass, which
 * TypeToken's constructor rejects with IllegalStateException.
 */
public abstract class AdListTypeToken<T> {

    private final Type type;

    /**
     * Reads T from the anonymous subclass's generic superclass. A raw
     * {@code new AdListTypeToken(){}} carries no type and throws IllegalStateException.
     */
    protected AdListTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)
                || ((ParameterizedType) superclass).getRawType() != AdListTypeToken.class) {
            throw new IllegalStateException(
                    "Create it as a direct anonymous subclass with a type argument: "
                            + "new AdListTypeToken<List<AdUnitConfig>>(){}");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * Returns the captured type T, for Gson.fromJson(String, Type).
     */
    public Type getType() {
        return type;
    }
}
