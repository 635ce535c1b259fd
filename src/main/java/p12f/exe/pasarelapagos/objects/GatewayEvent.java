package p12f.exe.pasarelapagos.objects;

/**
 * Evento que la pasarela notifica a las aplicaciones cliente
 */
public class GatewayEvent {
}
