/*
 * Declares an empty public class with no fields or methods.
 */
package at.seismic.packetassault.objects.helpers;

public class PacketHelper {

}
