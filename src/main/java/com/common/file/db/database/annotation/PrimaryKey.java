/*
 * Field annotation kept at runtime so SQLiteDB can find the primary-key column by reflection.
 */
package com.common.file.db.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体的主键字段；isAutoGenerate 为 true 时由数据库自增生成
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    /**
     * When true, save leaves the field out of the insert and writes the generated row id back into
     * it.
     */
    boolean isAutoGenerate() default false;
}
