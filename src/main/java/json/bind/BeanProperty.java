/*
 * Describes one bean property: the setter, getter or field used to reach it, and its raw and
 * generic types with the bean's type variables substituted where possible. The main constructor
 * takes the member type from a setter parameter, a getter's return type or a field. It then
 * resolves type variables either up the superclass chain (resolveTypeVariable) or against a
 * parameterized bean type (resolveType). getValue and setValue use the method when present and the
 * field otherwise, and properties sort by name.
 */
package json.bind;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class BeanProperty implements Comparable {
    /**
     * The declaring class of the method or field, or the bean class given to the creator-parameter
     * constructor.
     */
    public final Class ownerClass;
    public final String name;
    public final Type genericType;
    public final Method method;
    public final Class rawType;
    public final Field field;
    /**
     * True when the method does not take exactly one parameter, which is how the getter-only
     * properties from BeanDescriptor are marked.
     */
    public boolean fromGetter = false;

    /**
     * With no bean class or type, no resolution happens and the member's declared types are kept.
     */
    public BeanProperty(String name, Method method, Field field) {
        this(name, method, field, null, null);
    }

    public BeanProperty(String name, Method method, Field field, Class beanClass, Type beanType) {
        this.name = name;
        this.method = method;
        this.field = field;
        // Making the members accessible up front lets later invoke, get and set calls reach
        // non-public members.
        if (method != null) {
            method.setAccessible(true);
        }
        if (field != null) {
            field.setAccessible(true);
        }
        Class memberClass;
        Type memberType;
        // A method or a field must be given. A one-parameter method supplies its argument type,
        // and any other method supplies its return type.
        if (method != null) {
            if (method.getParameterTypes().length == 1) {
                memberClass = method.getParameterTypes()[0];
                memberType = method.getGenericParameterTypes()[0];
            } else {
                memberClass = method.getReturnType();
                memberType = method.getGenericReturnType();
                this.fromGetter = true;
            }
            this.ownerClass = method.getDeclaringClass();
        } else {
            memberClass = field.getType();
            memberType = field.getGenericType();
            this.ownerClass = field.getDeclaringClass();
        }
        // A member declared as a bare type variable is resolved through the superclass chain
        // first. For class IntBox extends Box<Integer> with field T value in Box, rawType becomes
        // Integer, and the constructor returns early.
        if (beanClass != null && memberClass == Object.class && (memberType instanceof TypeVariable)) {
            Type resolvedVariable = resolveTypeVariable(beanClass, (TypeVariable) memberType);
            if (resolvedVariable != null) {
                this.rawType = TypeUtils.getRawClass(resolvedVariable);
                this.genericType = resolvedVariable;
                return;
            }
        }
        // Without that resolution, variables are substituted from the actual arguments of
        // beanType, when it is parameterized.
        Type resolvedType = resolveType(beanClass, beanType, memberType);
        if (resolvedType != memberType) {
            // rawType follows the resolved type only when that is a Class or a ParameterizedType.
            // A result of any other kind keeps the declared erasure.
            if (resolvedType instanceof ParameterizedType) {
                memberClass = TypeUtils.getRawClass(resolvedType);
            } else if (resolvedType instanceof Class) {
                memberClass = TypeUtils.getRawClass(resolvedType);
            }
        }
        this.genericType = resolvedType;
        this.rawType = memberClass;
    }

    /**
     * Used for creator parameters: both types come from the parameter and method stays null.
     * getValue and setValue therefore go through field, which is null when no declared field
     * shares the name.
     */
    public BeanProperty(String name, Class ownerClass, Class rawType, Type genericType, Field field) {
        this.name = name;
        this.ownerClass = ownerClass;
        this.rawType = rawType;
        this.genericType = genericType;
        this.method = null;
        this.field = field;
        if (field != null) {
            field.setAccessible(true);
        }
    }

    public boolean isFromGetter() {
        return this.fromGetter;
    }

    /**
     * An annotation on the method wins over the same annotation on the field.
     */
    public Annotation getAnnotation(Class annotationClass) {
        Method method = this.method;
        Annotation annotation = method != null ? method.getAnnotation(annotationClass) : null;
        if (annotation != null) {
            return annotation;
        }
        Field field = this.field;
        if (field != null) {
            return field.getAnnotation(annotationClass);
        }
        return annotation;
    }

    public Object getValue(Object obj) throws IllegalAccessException, InvocationTargetException {
        Method method = this.method;
        if (method != null) {
            // A null argument array invokes the method with no arguments, as a getter needs.
            return method.invoke(obj, null);
        }
        return this.field.get(obj);
    }

    public void setValue(Object obj, Object value) throws IllegalAccessException, InvocationTargetException {
        Method method = this.method;
        if (method != null) {
            method.invoke(obj, value);
        } else {
            this.field.set(obj, value);
        }
    }

    public int compareByName(BeanProperty property) {
        return this.name.compareTo(property.name);
    }

    @Override
    public int compareTo(Object o) {
        // Ordering is String.compareTo, so upper case sorts before lower case ("Name" before
        // "name"). A non-BeanProperty argument throws ClassCastException.
        return compareByName((BeanProperty) o);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public Method getMethod() {
        return this.method;
    }

    public Field getField() {
        return this.field;
    }

    public Type getGenericType() {
        return this.genericType;
    }

    public String getName() {
        return this.name;
    }

    public Class getRawType() {
        return this.rawType;
    }

    public void setAccessible(boolean flag) {
        Method method = this.method;
        if (method != null) {
            method.setAccessible(flag);
        } else {
            this.field.setAccessible(flag);
        }
    }

    // Substitutes type variables of the owner class with the actual arguments of the given parameterized type
    public static Type resolveType(Class beanClass, Type beanType, Type memberType) {
        // Acts only when both beanClass and beanType are given and beanType is parameterized.
        // Variables are matched by name against beanClass's type parameters, by index, e.g. V in
        // Pair<K,V> described as Pair<String,Integer> gives Integer.
        if (beanClass != null && beanType != null) {
            boolean isParameterized = beanType instanceof ParameterizedType;
            if (isParameterized) {
                // A variable that is not among beanClass's own type parameters, such as one
                // declared by a superclass, matches nothing and falls through unchanged.
                if (memberType instanceof TypeVariable) {
                    ParameterizedType parameterizedBeanType = (ParameterizedType) beanType;
                    TypeVariable typeVariable = (TypeVariable) memberType;
                    for (int i = 0; i < beanClass.getTypeParameters().length; i++) {
                        if (beanClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                            return parameterizedBeanType.getActualTypeArguments()[i];
                        }
                    }
                }
                // Only top-level arguments that are bare variables are replaced. With a bean type
                // of Pair<String,Integer>, Map<K,V> becomes Map<String,Integer>, but List<List<V>>
                // stays as declared.
                if (memberType instanceof ParameterizedType) {
                    ParameterizedType parameterizedMemberType = (ParameterizedType) memberType;
                    Type[] actualTypeArguments = parameterizedMemberType.getActualTypeArguments();
                    boolean replaced = false;
                    for (int argIndex = 0; argIndex < actualTypeArguments.length; argIndex++) {
                        Type argument = actualTypeArguments[argIndex];
                        if (argument instanceof TypeVariable) {
                            TypeVariable argumentVariable = (TypeVariable) argument;
                            if (isParameterized) {
                                ParameterizedType parameterizedBeanType = (ParameterizedType) beanType;
                                for (int paramIndex = 0; paramIndex < beanClass.getTypeParameters().length; paramIndex++) {
                                    if (beanClass.getTypeParameters()[paramIndex].getName().equals(argumentVariable.getName())) {
                                        actualTypeArguments[argIndex] = parameterizedBeanType.getActualTypeArguments()[paramIndex];
                                        replaced = true;
                                    }
                                }
                            }
                        }
                    }
                    if (replaced) {
                        // The rebuilt type keeps the member's owner and raw type and carries the
                        // substituted arguments.
                        return new ParameterizedTypeImpl(actualTypeArguments, parameterizedMemberType.getOwnerType(), parameterizedMemberType.getRawType());
                    }
                }
            }
        }
        return memberType;
    }

    // Walks up the superclass chain to find the actual argument bound to the type variable
    public static Type resolveTypeVariable(Class beanClass, TypeVariable typeVariable) {
        // The variable's declaring class is the target. Each step compares it with the raw type of
        // the current generic superclass.
        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        Class rawType = beanClass;
        while (true) {
            Type genericSuperclass = rawType.getGenericSuperclass();
            // Reaching Object, or starting from an interface, ends the walk without a result.
            if (genericSuperclass == null) {
                return null;
            }
            if (genericSuperclass instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
                if (parameterizedType.getRawType() == genericDeclaration) {
                    TypeVariable[] typeParameters = genericDeclaration.getTypeParameters();
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    for (int i = 0; i < typeParameters.length; i++) {
                        // The argument at the variable's position is returned as is. It may itself
                        // be a variable of an intermediate subclass, as in Mid<U> extends Box<U>.
                        if (typeParameters[i] == typeVariable) {
                            return actualTypeArguments[i];
                        }
                    }
                    return null;
                }
            }
            // Continues from the erasure of the superclass, whether or not it was parameterized.
            rawType = TypeUtils.getRawClass(genericSuperclass);
        }
    }
}
