/*
 * Rewrites MyBatis Generator model classes so DECIMAL columns with zero scale and length 19 or 3
 * get Long or Byte in place of their default Java type. The generator calls the field, getter and
 * setter hooks separately for each column, and each hook repeats the same test so that all three
 * agree. Changing one condition without the others would leave a field whose type differs from its
 * accessors.
 */
package com.brarolia.mybatis;

import java.sql.Types;
import java.util.List;

import org.mybatis.generator.api.IntrospectedColumn;
import org.mybatis.generator.api.IntrospectedTable;
import org.mybatis.generator.api.Plugin;
import org.mybatis.generator.api.PluginAdapter;
import org.mybatis.generator.api.dom.java.Field;
import org.mybatis.generator.api.dom.java.FullyQualifiedJavaType;
import org.mybatis.generator.api.dom.java.Method;
import org.mybatis.generator.api.dom.java.Parameter;
import org.mybatis.generator.api.dom.java.TopLevelClass;

public class ColumnTypePlugin extends PluginAdapter {

	/**
	 * 替换属性
	 */
	@Override
	public boolean modelFieldGenerated(Field field, TopLevelClass topLevelClass, IntrospectedColumn introspectedColumn, IntrospectedTable introspectedTable, Plugin.ModelClassType modelClassType) {
		// DECIMAL columns without scale: length 19 maps to Long, length 3 maps to Byte
		if (introspectedColumn.getJdbcType() == Types.DECIMAL && introspectedColumn.getScale() == 0) {
			// Any other length, such as a DECIMAL(10,0), skips both branches and falls through to
			// the adapter default.
			if (introspectedColumn.getLength() == 19) {
				field.setType(new FullyQualifiedJavaType("java.lang.Long"));
				return true;
			} else if (introspectedColumn.getLength() == 3) {
				field.setType(new FullyQualifiedJavaType("java.lang.Byte"));
				return true;
			}
		}
		// The adapter default returns true, so other columns keep their generated type and stay in
		// the output.
		return super.modelFieldGenerated(field, topLevelClass, introspectedColumn, introspectedTable, modelClassType);
	}

	/**
	 * 替换get方法
	 */
	@Override
	public boolean modelGetterMethodGenerated(Method method, TopLevelClass topLevelClass, IntrospectedColumn introspectedColumn, IntrospectedTable introspectedTable, Plugin.ModelClassType modelClassType) {
		// This test must stay identical to the one in modelFieldGenerated, or the getter would
		// return a type that differs from the field it reads.
		if (introspectedColumn.getJdbcType() == Types.DECIMAL && introspectedColumn.getScale() == 0) {
			if (introspectedColumn.getLength() == 19) {
				method.setReturnType(new FullyQualifiedJavaType("java.lang.Long"));
				return true;
			} else if (introspectedColumn.getLength() == 3) {
				method.setReturnType(new FullyQualifiedJavaType("java.lang.Byte"));
				return true;
			}
		}
		return super.modelGetterMethodGenerated(method, topLevelClass, introspectedColumn, introspectedTable, modelClassType);
	}

	/**
	 * Converts snake case to camel case by lowercasing the first piece and capitalizing each later
	 * non-empty piece, so "USER_ID" gives "userId".
	 */
	private String covertName(String param) {
		StringBuilder result = new StringBuilder();
		String[] s = param.split("_");
		for (String value : s) {
			// With a leading underscore the first piece is empty, so the next piece is also
			// lowercased: "_A_B" gives "aB".
			if (result.length() == 0) {
				result.append(value.toLowerCase());
			} else if (!value.isEmpty()) {
				result.append(value.substring(0, 1).toUpperCase());
				result.append(value.substring(1).toLowerCase());
			}
		}
		return result.toString();
	}

	/**
	 * 替换set方法
	 */
	@Override
	public boolean modelSetterMethodGenerated(Method method, TopLevelClass topLevelClass, IntrospectedColumn introspectedColumn, IntrospectedTable introspectedTable, Plugin.ModelClassType modelClassType) {
		if (introspectedColumn.getJdbcType() == Types.DECIMAL && introspectedColumn.getScale() == 0) {
			if (introspectedColumn.getLength() == 19) {
				List<Parameter> parameters = method.getParameters();
				String newName = introspectedColumn.getJavaProperty();
				// Replaces the setter's only parameter, keeping the property name that its body assigns.
				parameters.set(0, new Parameter(new FullyQualifiedJavaType("java.lang.Long"), newName));
				return true;
			} else if (introspectedColumn.getLength() == 3) {
				String newName = introspectedColumn.getJavaProperty();
				List<Parameter> parameters = method.getParameters();
				parameters.set(0, new Parameter(new FullyQualifiedJavaType("java.lang.Byte"), newName));
				return true;
			}
		}
		return super.modelSetterMethodGenerated(method, topLevelClass, introspectedColumn, introspectedTable, modelClassType);
	}

	/**
	 * The plugin reads no properties, so configuration never adds warnings and the plugin is
	 * always accepted.
	 */
	@Override
	public boolean validate(List<String> warnings) {
		return true;
	}
}
