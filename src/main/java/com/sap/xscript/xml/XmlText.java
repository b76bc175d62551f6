/*
 * Holds the string content of a text node, empty by default, with a static factory that sets it;
 * getType reports code 3.
 */
package com.sap.xscript.xml;

public class XmlText extends XmlNode
{
	private String text_ = "";
	public String getText()
	{
		return text_;
	}
	@Override
	public int getType()
	{
		return 3;
	}
	public void setText(String $value)
	{
		this.text_ = $value;
	}
	public static XmlText withText(String $text)
	{
		return createWithText($text);
	}
	private static XmlText createWithText(String $text)
	{
		XmlText $x = new XmlText();
		$x.setText($text);
		return $x;
	}
}
