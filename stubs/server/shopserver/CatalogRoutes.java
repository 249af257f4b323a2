package shopserver;

class CatalogRoutes {

    private final ShopServer server;

    CatalogRoutes(ShopServer server) {
        this.server = server;
    }
}
