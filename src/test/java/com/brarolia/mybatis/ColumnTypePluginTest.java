/*
 * Parses the example generator configuration once, runs the generator in memory and keeps the
 * formatted source of the single generated Java file as text. Each test searches that text for
 * exact field, getter and setter declarations, and one test checks the warnings that parsing and
 * generation both collected.
 */
package com.brarolia.mybatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mybatis.generator.api.MyBatisGenerator;
import org.mybatis.generator.config.Configuration;
import org.mybatis.generator.config.xml.ConfigurationParser;
import org.mybatis.generator.internal.DefaultShellCallback;

/**
 * Runs MyBatis Generator on the example config, as a user's config joins the plugin, and checks
 * the model it generates.
 */
public class ColumnTypePluginTest {

	private static final List<String> warnings = new ArrayList<>();

	private static String model;

	/**
	 * Generates the example's model without writing files.
	 */
	@BeforeClass
	public static void generate() throws Exception {
		// The path is relative to the working directory, so the tests need to run from the project
		// root.
		Configuration config = new ConfigurationParser(warnings).parseConfiguration(new File("example/generatorConfig.xml"));
		MyBatisGenerator generator = new MyBatisGenerator(config, new DefaultShellCallback(true), warnings);
		// Passing false keeps the output in memory rather than writing it to disk.
		generator.generate(null, null, null, false);
		// Exactly one file is expected, so get(0) is always the model.
		assertEquals(1, generator.getGeneratedJavaFiles().size());
		model = generator.getGeneratedJavaFiles().get(0).getFormattedContent();
	}

	/**
	 * DECIMAL(19,0) becomes Long, and the setter's parameter takes the property name.
	 */
	@Test
	public void decimal19Scale0BecomesLong() {
		// The matches are exact text, so they depend on the generator's formatting, spacing
		// included.
		assertTrue(model.contains("private Long orderId;"));
		assertTrue(model.contains("public Long getOrderId()"));
		assertTrue(model.contains("public void setOrderId(Long orderId)"));
	}

	/**
	 * DECIMAL(3,0) becomes Byte, and the setter's parameter keeps the overridden property name.
	 */
	@Test
	public void decimal3Scale0BecomesByte() {
		assertTrue(model.contains("private Byte orderStatus;"));
		assertTrue(model.contains("public Byte getOrderStatus()"));
		assertTrue(model.contains("public void setOrderStatus(Byte orderStatus)"));
	}

	/**
	 * Columns with a scale, another length or another type keep the generator's types.
	 */
	@Test
	public void otherColumnsKeepDefaultTypes() {
		assertTrue(model.contains("private Integer quantity;"));
		assertTrue(model.contains("public void setPrice(BigDecimal price)"));
		assertTrue(model.contains("public BigDecimal getTotal()"));
		assertTrue(model.contains("private String note;"));
	}

	/**
	 * The generator accepts the plugin from the config without warnings.
	 */
	@Test
	public void pluginIsAcceptedWithoutWarnings() {
		assertTrue(warnings.toString(), warnings.isEmpty());
	}
}
