package request;

import java.util.HashMap;

/**
 * One stats event: its kind picks the endpoint (1 action, 2 mvv, else mcc) and its parameters
 * become the query.
 */
public class StatRequest {
    public int kind;
    public HashMap params;
}
