package shopserver;

class PointsOilRoutes {

    private final ShopServer server;

    PointsOilRoutes(ShopServer server) {
        this.server = server;
    }
}
