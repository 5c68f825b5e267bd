/*
 * Picks the ReflectionFactory once, when the class loads. It first tries to create the Kotlin
 * reflection implementation by name, and createKClass wraps a Java Class in a JavaClassWrapper.
 */
package app.browser.lightning;

public class Reflection {
    public static final ReflectionFactory reflectionFactory;
    public static final ObservableCallback[] emptyKClasses = new ObservableCallback[0];
    
    static {
        ReflectionFactory reflectionFactory0;
        
        try {
            Class implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            reflectionFactory0 = ((ReflectionFactory) implClass.newInstance());
        } catch (ClassCastException e) {
            reflectionFactory0 = null;
        } catch (ClassNotFoundException e) {
            reflectionFactory0 = null;
        } catch (InstantiationException e) {
            reflectionFactory0 = null;
        } catch (IllegalAccessException e) {
            reflectionFactory0 = null;
        }
        
        // If that class is missing, has the wrong type or cannot be created, a plain
        // ReflectionFactory is used, so the field is never null.
        if (reflectionFactory0 == null) {
            reflectionFactory0 = new ReflectionFactory();
        }
        
        reflectionFactory = reflectionFactory0;
    }
    
    public static ObservableCallback createKClass(Class jClass) {
        return new JavaClassWrapper(jClass);
    }
}
