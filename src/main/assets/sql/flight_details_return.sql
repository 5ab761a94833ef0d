select l.departureTime, l.departureIata, l.airlineCode, l.duration, l.flightnumber, l.arrivalTime, l.arrivalIata, l.departureIata
from Leg l
where l.Trip_id = (select r.returnTrip_id from Result r where r._id = ?)
order by l.departureTime asc
