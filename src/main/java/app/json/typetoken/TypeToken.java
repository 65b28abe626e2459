package app.json.typetoken;

import app.json.internal.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Forces clients to create a
 * subclass of this class which enables retrieval the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <p>
 * {@code TypeToken<List<String>> list = new TypeToken<List<String>>() {};}
 */
public class TypeToken<T> {
    /**
     * Filled once in the constructor; hash is cached because the canonical type never changes
     * afterwards.
     */
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        // Only the direct superclass is inspected, so the type argument must be given on the class
        // that extends TypeToken itself.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            // A raw anonymous subclass has a plain Class as superclass, with no argument to read.
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is T, the only type parameter.
        this.type = Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) Types.getRawType(type);
        this.hash = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality goes by canonical type alone; rawType and hash follow from it.
        return o instanceof TypeToken
                && Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return Types.typeToString(type);
    }

    /**
     * Constructs a type literal for the given type.
     */
    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        if (type == null) {
            // Rejected here, before canonicalize sees it.
            throw new NullPointerException();
        }
        this.type = Types.canonicalize(type);
        this.rawType = (Class<? super T>) Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
