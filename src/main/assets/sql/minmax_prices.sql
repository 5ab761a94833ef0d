select min(p.minPrice), max(p.minPrice)
from (select min(o.price) as minPrice from Offer o where o.Flight_id = ? group by o.outboundTrip_clusterKey, o.returnTrip_clusterKey) p
