/*
 * Pairs a block's local id with its payload, either CarouselBlockData or the raw block JSON.
 */
package com.mirabex.tunekast3.verticalui;

public class BlockItem
{
	private int type;
	private Object data;

	public BlockItem(int type, Object data)
	{
		this.type = type;
		this.data = data;
	}

	public int getType()
	{
		return type;
	}

	public Object getData()
	{
		return data;
	}
}
