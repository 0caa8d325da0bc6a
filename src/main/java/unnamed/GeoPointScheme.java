/*
 * Serializes a GeoPoint as two doubles (lat, then lng) followed by one long (ts), with no field
 * ids or markers. Both directions cast to GeoPoint and TupleProtocol, so any other types fail with
 * ClassCastException. read must consume values in exactly the order write emits them, and marks
 * each field set as soon as it is assigned.
 */
package unnamed;

final class GeoPointScheme extends StandardScheme
{
    @Override
    public final void write(Protocol object, Struct struct) throws ProtocolException2
    {
        GeoPoint geoPoint = (GeoPoint)struct;
        TupleProtocol protocol = (TupleProtocol)object;
        protocol.writeDouble(geoPoint.lat);
        protocol.writeDouble(geoPoint.lng);
        protocol.writeI64(geoPoint.ts);
    }

    @Override
    public final void read(Protocol object, Struct struct) throws ProtocolException2
    {
        GeoPoint geoPoint = (GeoPoint)struct;
        TupleProtocol protocol = (TupleProtocol)object;
        // Reading in any other order would load lng's bytes into lat, because the stream carries
        // no field tags.
        geoPoint.lat = protocol.readDouble();
        geoPoint.markLatSet();
        geoPoint.lng = protocol.readDouble();
        geoPoint.markLngSet();
        geoPoint.ts = protocol.readI64();
        geoPoint.markTsSet();
    }

    private GeoPointScheme()
    {
    }

    GeoPointScheme(byte b)
    {
        this();
    }
}
