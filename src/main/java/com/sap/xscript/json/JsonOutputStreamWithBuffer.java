package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;

/**
 * A JsonOutputStream that collects its output in memory; toString returns the text written so
 * far.
 */
class JsonOutputStreamWithBuffer extends JsonOutputStream  {

    JsonOutputStreamWithBuffer()  {
        super();
        this.buffer = new CharBuffer();
    }

    @Override
    public void clear()  {
        this.buffer.clear();
    }

    @Override
    public int length()  {
        return this.buffer.getLength();
    }

    @Override
    public String toString()  {
        return this.buffer.toString();
    }

    @Override
    public void writeChar(char value)  {
        this.buffer.add(value);
    }
    private CharBuffer buffer;

} // end of class JsonOutputStreamWithBuffer
