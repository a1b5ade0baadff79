/*
 * Holds one float as a one-dimensional animation vector. Index 0 reads and writes that float; any
 * other index reads 0 and ignores writes. reset and newZero both give a value of 0, the first in
 * place and the second as a new object.
 */
package app.core;

public final class AnimationVector1D extends SampleTime
{
    public final int size = 1;

    public float value;

    @Override
    public final int getSize()
    {
        return this.size;
    }

    @Override
    public final float get(int index)
    {
        // Out-of-range indices read as 0 instead of throwing; get(1) returns 0.0 whatever value
        // holds.
        return index == 0 ? this.value : 0.0F;
    }

    @Override
    public final void set(int index, float value)
    {
        if (index == 0)
            this.value = value;
    }

    @Override
    public final SampleTime newZero()
    {
        return new AnimationVector1D(0.0F);
    }

    @Override
    public final void reset()
    {
        this.value = 0.0F;
    }

    @Override
    public final boolean equals(Object other)
    {
        return other instanceof AnimationVector1D && ((AnimationVector1D) other).value == this.value;
    }

    @Override
    public final int hashCode()
    {
        // Hashes the float's bit pattern, so vectors holding the same nonzero value hash alike.
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final String toString()
    {
        return "AnimationVector1D: value = " + this.value;
    }

    public AnimationVector1D(float value)
    {
        this.value = value;
    }
}
