/*
 * Returns a new GeoPointScheme on each getScheme call, through the scheme's byte-taking
 * constructor.
 */
package unnamed;

final class GeoPointSchemeFactory implements SchemeFactory
{
    @Override
    public final Scheme getScheme()
    {
        return new GeoPointScheme((byte)0);
    }

    private GeoPointSchemeFactory()
    {
    }

    GeoPointSchemeFactory(byte b) {
        this();
    }
}
