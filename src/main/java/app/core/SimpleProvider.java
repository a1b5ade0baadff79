/*
 * Adds nothing to ProviderBase beyond a public no-argument constructor.
 */
package app.core;

public class SimpleProvider extends ProviderBase
{
    public SimpleProvider()
    {
    }
}
