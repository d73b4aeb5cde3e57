/*
 * Wraps Java reflection for checking whether a class exists, finding declared methods up a class
 * hierarchy, creating instances by class name, reading private and static fields, and calling
 * methods. MethodAccessBuilder collects a method name, a target and ordered parameter types and
 * values; execute then resolves the method through getDeclareMethodWithTraversal and invokes it.
 * Checked reflection exceptions go to the caller, except in the two presence checks, which turn
 * ClassNotFoundException into false.
 */
package com.zennerel.extension.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射工具类
 *
 */
public class ReflectionUtils {

    /**
     * 尝试加载某个类，判断是否有这个类
     * 
     * @param className		类名
     * @return  ：true 有这个类，false 没有这个类
     */
    public static boolean findClass(String className) {
        // Class.forName also runs the class's static initializer. Errors other than
        // ClassNotFoundException, such as ExceptionInInitializerError, are not caught and
        // propagate.
        boolean findResult = true;
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            findResult = false;
        }
        return findResult;
    }

    /**
     * 通过反射遍历获取 Method
     * @param clazz		类
     * @param methodName 方法名
     * @param paramsTypeClasses 参数类型
     * @return Method 方法对象
     * @throws NoSuchMethodException 异常
     */
    public static Method getDeclareMethodWithTraversal(Class<?> clazz, String methodName, Class<?>... paramsTypeClasses)
            throws NoSuchMethodException {
        Method method = null;
        // Walks from clazz up through each superclass and returns the first declared match. This
        // finds private methods of superclasses, and a subclass declaration wins over one of the
        // same signature higher up. Interfaces are never searched.
        for (Class<?> cls = clazz; cls != null; cls = cls.getSuperclass()) {
            try {
                method = cls.getDeclaredMethod(methodName, paramsTypeClasses);
                return method;
            } catch (NoSuchMethodException e) {
                // 在父类中继续查找
            }
        }
        // Reached when no class in the chain declares the method, including when clazz is null.
        // The exception carries no message.
        throw new NoSuchMethodException();
    }

    /**
     * 判断是否有这个类
     * @param className className
     * @return ：true 有这个类，false 没有这个类
     */
    public static boolean isClassFound(String className) {
        // Behaves exactly like findClass.
        boolean isExist = true;
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            isExist = false;
        }
        return isExist;
    }

    public static <T> T instantiateClassWithConstructor(String className, Class<? extends T> superClass)
            throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // asSubclass throws ClassCastException if the loaded class is not assignable to
        // superClass, before any constructor is looked up.
        Class<? extends T> actionClass = Class.forName(className)
                .asSubclass(superClass);
        // Only a no-argument constructor declared by the class itself is used. Access is not
        // forced, so a private constructor makes newInstance throw IllegalAccessException.
        Constructor<? extends T> constructor = actionClass.getDeclaredConstructor();
        T instance = constructor.newInstance();
        return instance;
    }

    public static <T> T instantiateClassWithConstructor(String className,
                                                        Class<? extends T> superClass, Class[] paramsTypeClasses,
                                                        Object[] params) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        Class<? extends T> actionClass = Class.forName(className)
                .asSubclass(superClass);
        Constructor<? extends T> constructor = actionClass
                .getDeclaredConstructor(paramsTypeClasses);
        // Unlike the no-argument overload, this one forces access, so private constructors also
        // work. params must match paramsTypeClasses in count and order.
        constructor.setAccessible(true);
        T instance = constructor.newInstance(params);
        return instance;
    }

    /**
     * 反射获取域
     * @param classType 类
     * @param fieldName 域名
     * @return Field
     */
    public static Field getPrivateField(Class<?> classType, String fieldName) throws NoSuchFieldException {
        Field field;
        // getDeclaredField searches only classType itself, not its superclasses, unlike the method
        // lookup above.
        field = classType.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * 根据类型获取静态变量
     *
     * @param targetClazz 对应的类
     * @param filedClazz 对应的类型
     * @param name 属性名称
     * @param <T> 范型
     * @return 根据获取的类型得到的值
     * @throws NoSuchFieldException 反射异常
     * @throws IllegalAccessException 反射异常
     * @throws ClassCastException 类型异常
     */
    public static <T> T getClassStaticFiledWithType(Class<?> targetClazz, Class<? extends T> filedClazz, String name) throws NoSuchFieldException, IllegalAccessException, ClassCastException {
        Field field = null;
        field = targetClazz.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) reads a static field; an instance field throws NullPointerException here. The
        // value is cast only through typeCast, so a wrong type shows up as ClassCastException
        // where the caller uses the result.
        return typeCast(field.get(null));
    }

    /**
     * 类型转化
     *
     * @param obj 转化的Object
     * @param <T> 转化的范型类型
     * @return 根据给出的类型的值
     * @throws ClassCastException 类型异常
     */
    public static <T> T typeCast(Object obj) throws ClassCastException {
        // Because of erasure this cast is unchecked and never throws here. Any ClassCastException
        // appears later, at the caller's assignment.
        return (T) obj;
    }

    /**
     * 方法访问建造者
     */
    public static class MethodAccessBuilder {

        private final String methodName;
        private final Object instance;
        /**
         * paramsTypeClasses and params are parallel lists that addParam fills together, so index i
         * of one always matches index i of the other.
         */
        private final List<Class<?>> paramsTypeClasses;
        private final List<Object> params;
        private boolean isStatic;
        private boolean isAccessible;
        private Class<?> clazz;

        public MethodAccessBuilder(Object target, String name) {
            instance = target;
            methodName = name;
            paramsTypeClasses = new ArrayList<>();
            params = new ArrayList<>();
            // A null target leaves clazz null, so setStatic must be called before execute or the
            // lookup throws NoSuchMethodException.
            clazz = target == null ? null : target.getClass();
        }

        /**
         * Passing int.class matches a method that takes a primitive int, with the boxed value
         * stored in params.
         */
        public <T> MethodAccessBuilder addParam(Class<T> paramClass, T param) {
            paramsTypeClasses.add(paramClass);
            params.add(param);
            return this;
        }

        public MethodAccessBuilder addParam(String paramClassName, Object param) throws ClassNotFoundException {
            Class<?> paramClass = Class.forName(paramClassName);
            paramsTypeClasses.add(paramClass);
            params.add(param);
            return this;
        }

        public MethodAccessBuilder setAccessible() {
            isAccessible = true;
            return this;
        }

        /**
         * Replaces the class taken from the target, and makes execute invoke with null as the
         * receiver.
         */
        public MethodAccessBuilder setStatic(Class<?> targetClass) {
            clazz = targetClass;
            isStatic = true;
            return this;
        }

        public MethodAccessBuilder setStatic(String className) throws ClassNotFoundException {
            isStatic = true;
            clazz = Class.forName(className);
            return this;
        }

        public Object execute() throws Exception {
            Class<?>[] paramsTypes = new Class[paramsTypeClasses.size()];
            paramsTypes = paramsTypeClasses.toArray(paramsTypes);
            Method method = getDeclareMethodWithTraversal(clazz, methodName, paramsTypes);
            // Without setAccessible(), this passes false, so calling a private method makes invoke
            // throw IllegalAccessException.
            method.setAccessible(isAccessible);

            Object[] paramsObjArr = params.toArray();
            if (isStatic) {
                return method.invoke(null, paramsObjArr);
            }

            return method.invoke(instance, paramsObjArr);
        }
    }
}
