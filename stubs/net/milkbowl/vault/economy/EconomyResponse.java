// Stand-in for Vault's EconomyResponse.
package net.milkbowl.vault.economy;

public class EconomyResponse {
    public final boolean success;

    public EconomyResponse(boolean success) { this.success = success; }
}
