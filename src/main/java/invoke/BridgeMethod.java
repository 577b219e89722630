/*
 * Runtime-kept method annotation; invokeName is the name under which reflective callers look up
 * and run the method.
 */
package invoke;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于标记可按调用名反射执行的方法
 * */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public  @interface BridgeMethod {
    String invokeName();       //执行的调用对象名
}
