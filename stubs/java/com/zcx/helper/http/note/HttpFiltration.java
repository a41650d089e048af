// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数过滤。没有这个注解时值为 null 的字段不发送；有这个注解时所有字段都发送（null 发 ""），
 * 只跳过 value 里列出名字的字段。
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFiltration {
    String[] value();
}
