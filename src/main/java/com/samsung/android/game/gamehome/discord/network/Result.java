/*
 * Pairs a response value with zero or more integer codes, passed as varargs.
 */
package com.samsung.android.game.gamehome.discord.network;

public class Result<T>
{
    private final T result;
    private final int[] code;

    public Result(T result, int... code)
    {
        this.result = result;
        this.code = code;
    }

    public T getResult()
    {
        return result;
    }

    public int[] getCode()
    {
        return code;
    }

    /**
     * Scans every stored code and returns true at the first 401; an empty code array gives false.
     */
    public boolean has401()
    {
        for (int c : this.code)
        {
            if (c == 401)
            {
                return true;
            }
        }
        return false;
    }
}
