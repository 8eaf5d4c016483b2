/*
 * Builds, by reflection, the list of JSON properties of a bean class and the way to create its
 * instances. describe picks one creation path: a no-arg or inner-class constructor, an
 * @JsonCreator constructor, or an @JsonCreator static factory. On the two creator paths the
 * properties are exactly the annotated creator parameters. Otherwise it scans setter-like methods,
 * then public fields, then collection, map and atomic getters, turning each into a BeanProperty.
 * addProperty keeps names unique and the first entry wins, so that scan order decides precedence.
 */
package json.bind;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import annotations.JsonCreator;
import annotations.JsonField;
import exceptions.JsonException;

public class BeanDescriptor {
    public final Class beanClass;
    /**
     * Set only on the no-arg path; describe sets at most one of the three creation members, and
     * none for interfaces or abstract classes.
     */
    public Constructor defaultConstructor;
    public Constructor jsonConstructor;
    public Method factoryMethod;
    /**
     * Kept in insertion order; names stay unique as long as entries are added through addProperty.
     */
    public final List properties = new ArrayList();

    public BeanDescriptor(Class clazz) {
        this.beanClass = clazz;
    }

    public static BeanDescriptor describe(Class clazz, Type type) {
        BeanDescriptor beanDescriptor = new BeanDescriptor(clazz);
        Constructor noArgConstructor = findNoArgConstructor(clazz);
        // With a no-arg or inner-class constructor, creation goes through defaultConstructor and
        // the property scans below run.
        if (noArgConstructor != null) {
            noArgConstructor.setAccessible(true);
            beanDescriptor.setDefaultConstructor(noArgConstructor);
        } else if (noArgConstructor == null && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            Constructor creatorConstructor = findJsonCreatorConstructor(clazz);
            if (creatorConstructor != null) {
                creatorConstructor.setAccessible(true);
                beanDescriptor.setJsonConstructor(creatorConstructor);
                // Every creator parameter must carry @JsonField. Its name becomes the property
                // name, the raw and generic types come from the parameter, and a declared field of
                // the same name is attached, or null if there is none.
                for (int i = 0; i < creatorConstructor.getParameterTypes().length; i++) {
                    JsonField jsonField = null;
                    int found = 0;
                    for (Annotation annotation : creatorConstructor.getParameterAnnotations()[i]) {
                        if (annotation instanceof JsonField) {
                            jsonField = (JsonField) annotation;
                            found = 1;
                            break;
                        }
                    }
                    if (found == 0) {
                        throw new JsonException("illegal json creator");
                    }
                    beanDescriptor.addProperty(new BeanProperty(jsonField.name(), clazz, creatorConstructor.getParameterTypes()[i], creatorConstructor.getGenericParameterTypes()[i], findDeclaredField(clazz, jsonField.name())));
                }
            } else {
                Method staticFactoryMethod = findStaticFactoryMethod(clazz);
                if (staticFactoryMethod == null) {
                    // A concrete class with no no-arg constructor, no @JsonCreator constructor and
                    // no @JsonCreator factory cannot be described at all.
                    throw new JsonException("default constructor not found. " + clazz);
                }
                staticFactoryMethod.setAccessible(true);
                beanDescriptor.setFactoryMethod(staticFactoryMethod);
                for (int i = 0; i < staticFactoryMethod.getParameterTypes().length; i++) {
                    JsonField parameterField = null;
                    int found = 0;
                    for (Annotation parameterAnnotation : staticFactoryMethod.getParameterAnnotations()[i]) {
                        if (parameterAnnotation instanceof JsonField) {
                            parameterField = (JsonField) parameterAnnotation;
                            found = 1;
                            break;
                        }
                    }
                    if (found == 0) {
                        throw new JsonException("illegal json creator");
                    }
                    beanDescriptor.addProperty(new BeanProperty(parameterField.name(), clazz, staticFactoryMethod.getParameterTypes()[i], staticFactoryMethod.getGenericParameterTypes()[i], findDeclaredField(clazz, parameterField.name())));
                }
            }
            // Creator-based descriptors return here, so their setters, public fields and getters
            // are never scanned.
            return beanDescriptor;
        }
        for (Method method : clazz.getMethods()) {
            String name = method.getName();
            // getMethods yields public methods, inherited ones included. A candidate is
            // non-static, has a name of at least four characters and returns void or the bean
            // class itself, which admits fluent setters.
            if (name.length() >= 4 && !Modifier.isStatic(method.getModifiers()) && (method.getReturnType().equals(Void.TYPE) || method.getReturnType().equals(clazz))) {
                if (method.getParameterTypes().length == 1) {
                    JsonField methodField = method.getAnnotation(JsonField.class);
                    if (methodField == null) {
                        // When the method itself carries no JsonField, the lookup falls back to
                        // TypeUtils.findAnnotation.
                        methodField = TypeUtils.findAnnotation(clazz, method);
                    }
                    // An annotation with deserialize() false excludes the method entirely.
                    if (methodField == null || methodField.deserialize()) {
                        String propertyName = null;
                        // Without an explicit name, only methods starting with "set" are taken;
                        // any other one-argument method is skipped.
                        if (methodField == null || methodField.name().length() == 0) {
                            if (name.startsWith("set")) {
                                // The fourth character decides the name. setUserName gives
                                // userName, set_id gives id, setfoo gives foo, and any other
                                // character skips the method.
                                char firstChar = name.charAt(3);
                                if (Character.isUpperCase(firstChar)) {
                                    propertyName = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                                } else if (firstChar == '_') {
                                    propertyName = name.substring(4);
                                } else if (firstChar == 'f') {
                                    propertyName = name.substring(3);
                                } else {
                                    continue;
                                }
                                // getDeclaredField looks only at this class, so a field inherited
                                // from a superclass is not found. If the field carries a non-empty
                                // JsonField name, that name replaces the derived one and the field
                                // is attached.
                                Field field = findDeclaredField(clazz, propertyName);
                                if (field != null) {
                                    JsonField fieldAnnotation = field.getAnnotation(JsonField.class);
                                    if (fieldAnnotation != null && fieldAnnotation.name().length() != 0) {
                                        beanDescriptor.addProperty(new BeanProperty(fieldAnnotation.name(), method, field, clazz, type));
                                        continue;
                                    }
                                }
                                beanDescriptor.addProperty(new BeanProperty(propertyName, method, null, clazz, type));
                                method.setAccessible(true);
                            }
                        } else {
                            // An explicit annotation name is used for any qualifying one-argument
                            // method, whether or not its name starts with "set".
                            beanDescriptor.addProperty(new BeanProperty(methodField.name(), method, null, clazz, type));
                            method.setAccessible(true);
                        }
                    }
                }
            }
        }
        // Public non-static fields, inherited ones included, come after setters. A setter-derived
        // property of the same name therefore takes precedence.
        for (Field publicField : clazz.getFields()) {
            if (!Modifier.isStatic(publicField.getModifiers())) {
                boolean exists = false;
                // The check compares the Java field name, not its annotation name. A field whose
                // own name is already taken is skipped even if its annotation would rename it.
                for (BeanProperty property : (List<BeanProperty>) beanDescriptor.getProperties()) {
                    if (property.getName().equals(publicField.getName())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    String fieldName = publicField.getName();
                    JsonField publicFieldAnnotation = publicField.getAnnotation(JsonField.class);
                    if (publicFieldAnnotation != null && publicFieldAnnotation.name().length() != 0) {
                        fieldName = publicFieldAnnotation.name();
                    }
                    // addProperty still drops the field when its annotation name is already taken.
                    beanDescriptor.addProperty(new BeanProperty(fieldName, null, publicField, clazz, type));
                }
            }
        }
        for (Method getter : clazz.getMethods()) {
            String getterName = getter.getName();
            // Only getX names with an upper-case fourth character and no parameters qualify.
            // getItems gives the property items.
            if (getterName.length() >= 4 && !Modifier.isStatic(getter.getModifiers()) && getterName.startsWith("get") && Character.isUpperCase(getterName.charAt(3)) && getter.getParameterTypes().length == 0) {
                // Getter-only properties are taken only for collections, maps and atomic values
                if (!Collection.class.isAssignableFrom(getter.getReturnType())) {
                    if (!Map.class.isAssignableFrom(getter.getReturnType())) {
                        if (AtomicBoolean.class != getter.getReturnType()) {
                            if (AtomicInteger.class != getter.getReturnType()) {
                                if (AtomicLong.class != getter.getReturnType()) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                String propertyName = Character.toLowerCase(getterName.charAt(3)) + getterName.substring(4);
                // The property is added only when no setter or field has claimed the name.
                // BeanProperty marks it fromGetter because the getter takes no parameter.
                if (beanDescriptor.getProperty(propertyName) == null) {
                    beanDescriptor.addProperty(new BeanProperty(propertyName, getter, null, clazz, type));
                    getter.setAccessible(true);
                }
            }
        }
        return beanDescriptor;
    }

    public static Constructor findNoArgConstructor(Class clazz) {
        // Interfaces also carry the abstract modifier, so they return null here as well.
        if (Modifier.isAbstract(clazz.getModifiers())) {
            return null;
        }
        Constructor constructor = null;
        // The first zero-parameter declared constructor is taken, whatever its visibility; the
        // caller makes it accessible.
        for (Constructor candidate : clazz.getDeclaredConstructors()) {
            if (candidate.getParameterTypes().length == 0) {
                constructor = candidate;
                break;
            }
        }
        // Inner (non-static) classes take the enclosing instance as their only parameter
        if (constructor == null && clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
            for (Constructor innerConstructor : clazz.getDeclaredConstructors()) {
                if (innerConstructor.getParameterTypes().length == 1 && innerConstructor.getParameterTypes()[0].equals(clazz.getDeclaringClass())) {
                    return innerConstructor;
                }
            }
        }
        // Null when neither a zero-argument nor an enclosing-instance constructor exists.
        return constructor;
    }

    public static Method findStaticFactoryMethod(Class clazz) {
        // Takes the first static declared method annotated @JsonCreator that returns the class or
        // a subtype. Which one that is, when several exist, depends on the unspecified order of
        // getDeclaredMethods.
        for (Method method : clazz.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && clazz.isAssignableFrom(method.getReturnType()) && method.getAnnotation(JsonCreator.class) != null) {
                return method;
            }
        }
        return null;
    }

    public static Constructor findJsonCreatorConstructor(Class clazz) {
        // Takes the first declared constructor annotated @JsonCreator, of any visibility.
        for (Constructor constructor : clazz.getDeclaredConstructors()) {
            if (((JsonCreator) constructor.getAnnotation(JsonCreator.class)) != null) {
                return constructor;
            }
        }
        return null;
    }

    public static Field findDeclaredField(Class clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (Exception unused) {
            return null;
        }
    }

    public List getProperties() {
        return this.properties;
    }

    /**
     * Linear search by exact, case-sensitive name; null if absent.
     */
    public BeanProperty getProperty(String name) {
        for (BeanProperty beanProperty : (List<BeanProperty>) this.properties) {
            if (beanProperty.getName().equals(name)) {
                return beanProperty;
            }
        }
        return null;
    }

    /**
     * Refuses a duplicate name and returns false, so the earlier entry is kept.
     */
    public boolean addProperty(BeanProperty beanProperty) {
        for (BeanProperty existing : (List<BeanProperty>) this.properties) {
            if (existing.getName().equals(beanProperty.getName())) {
                return false;
            }
        }
        this.properties.add(beanProperty);
        return true;
    }

    public Constructor getDefaultConstructor() {
        return this.defaultConstructor;
    }

    public Constructor getJsonConstructor() {
        return this.jsonConstructor;
    }

    public Method getFactoryMethod() {
        return this.factoryMethod;
    }

    public void setDefaultConstructor(Constructor constructor) {
        this.defaultConstructor = constructor;
    }

    public void setJsonConstructor(Constructor constructor) {
        this.jsonConstructor = constructor;
    }

    public void setFactoryMethod(Method method) {
        this.factoryMethod = method;
    }
}
