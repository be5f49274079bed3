// Stand-in for the Play Install Referrer state listener: gets the setup's response code.
package u2;

public interface c_2 {
    void a(int responseCode);
}
