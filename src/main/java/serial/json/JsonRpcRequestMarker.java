package serial.json;

/**
 * The annotation and Companion both resolve to JsonRpcRequestMarkerSerializer.
 */
@serial.annotation.Serializable(with = JsonRpcRequestMarkerSerializer.class)
public interface JsonRpcRequestMarker extends TodoDeleteWorker {
    public static final JsonRpcRequestMarkerCompanion Companion = JsonRpcRequestMarkerCompanion.INSTANCE;
}
