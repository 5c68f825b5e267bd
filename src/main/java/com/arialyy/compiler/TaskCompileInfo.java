/*
 * Mutable record with public fields: the two maps start empty, entityType starts as NORMAL, and
 * every other field stays null until assigned.
 */
package com.arialyy.compiler;

import com.arialyy.annotations.TaskEnum;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.browser.lightning.AnnotationMethodInfo;

public class TaskCompileInfo {
  public String outputPath;
  public String targetName;
  public TaskEnum taskEnum;
  /**
   * This set is never initialized here, so it is null until assigned.
   */
  public Set<TaskEnum> taskEnums;  //多任务状态
  public String taskName;
  public EntityInfo entityType = EntityInfo.NORMAL;
  public Map<String, Set<String>> propertyMap = new HashMap<>();
  public Map<TaskEnum, Map<Class<? extends Annotation>, AnnotationMethodInfo>> annotationHandlerMap = new HashMap<>();
}
