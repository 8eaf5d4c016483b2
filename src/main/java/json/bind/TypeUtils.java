/*
 * Reflection helpers for the JSON binding code: one reduces a Type to its class, the other finds a
 * JsonField annotation declared on an interface method.
 */
package json.bind;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import annotations.JsonField;
import exceptions.JsonException;

public class TypeUtils {

    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            // For List<Word> this returns List.class; a raw type that is itself parameterized
            // recurses the same way.
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        // Wildcards, type variables and generic array types all end here.
        throw new JsonException("can not get raw class of " + type);
    }

    // A JsonField on the same method of an implemented interface
    public static JsonField findAnnotation(Class clazz, Method method) {
        // Only the interfaces clazz declares directly are searched, in declaration order, and the
        // first annotated match wins; superclasses are not searched.
        for (Class interfaceClass : clazz.getInterfaces()) {
            for (Method interfaceMethod : interfaceClass.getMethods()) {
                if (interfaceMethod.getName().equals(method.getName()) && Arrays.equals(interfaceMethod.getParameterTypes(), method.getParameterTypes())) {
                    JsonField annotation = interfaceMethod.getAnnotation(JsonField.class);
                    if (annotation != null) {
                        return annotation;
                    }
                }
            }
        }
        return null;
    }
}
